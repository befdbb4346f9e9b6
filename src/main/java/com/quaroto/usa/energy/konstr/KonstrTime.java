package com.quaroto.usa.energy.konstr;

/**
 * Older meal time slot; PrefHelper.removeTime removes one by its id.
 */
public class KonstrTime {

    public String id = "";

    public String getId() {
        return id;
    }
}
