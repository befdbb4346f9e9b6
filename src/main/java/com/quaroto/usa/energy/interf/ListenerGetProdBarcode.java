package com.quaroto.usa.energy.interf;

import com.quaroto.usa.energy.dblib.KonstrFoodDB;

import java.util.List;

/**
 * Receives the result of a product lookup: one product (null when none is found) or a list.
 */
public interface ListenerGetProdBarcode {
    void callback(KonstrFoodDB product);

    void callbackList(List<KonstrFoodDB> products);
}
