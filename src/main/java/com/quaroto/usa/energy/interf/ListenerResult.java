package com.quaroto.usa.energy.interf;

/**
 * Listener type that ProdFrag keeps; nothing calls a member of it.
 */
public interface ListenerResult {
}
