package com.quaroto.usa.energy.interf;

/**
 * Activity type that ProdFrag keeps; nothing calls a member of it.
 */
public interface InterfaceActivity {
}
