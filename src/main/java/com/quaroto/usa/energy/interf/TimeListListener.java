package com.quaroto.usa.energy.interf;

import com.quaroto.usa.energy.konstr.KonstrTime2;

import java.util.List;

/**
 * Receives the loaded list of meal times.
 */
public interface TimeListListener {
    void callback(List<KonstrTime2> list);
}
