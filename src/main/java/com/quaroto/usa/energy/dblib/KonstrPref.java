package com.quaroto.usa.energy.dblib;

/**
 * A stored preference row that ListItemPrefer reads and writes; nothing uses its fields.
 */
public class KonstrPref {
}
