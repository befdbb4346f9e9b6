/*
 * DAO contract for KonstrPref parameters: lookup by label and the full list as LiveData, single
 * and batch insert returning row ids, and delete.
 */
package com.quaroto.usa.energy.dblib;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public interface ListItemPrefer {
    LiveData<KonstrPref> getParametrById(String label);

    LiveData<List<KonstrPref>> getListAllParametrs();

    Long insertPref(KonstrPref konstrPref);

    void deleteParametrs(KonstrPref konstrPref);

    Long[] insetrItemParametrs(ArrayList<KonstrPref> listAlldays);
}
