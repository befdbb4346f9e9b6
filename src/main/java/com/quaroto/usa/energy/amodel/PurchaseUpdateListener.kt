/*
 * A billing purchase listener that only logs how many purchases arrived.
 */
package com.quaroto.usa.energy.amodel

import android.util.Log

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

internal object PurchaseUpdateListener : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Neither billingResult nor the purchases themselves are checked, so updates are not acted
        // on.
        Log.i("Purchasetener", ": "+purchases?.size)

    }
}
