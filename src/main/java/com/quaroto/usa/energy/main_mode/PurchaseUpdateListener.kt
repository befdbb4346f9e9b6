/*
 * Receives purchase updates from the billing client and only logs how many purchases arrived,
 * ignoring billingResult; a null list is logged as null.
 */
package com.quaroto.usa.energy.main_mode

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

object PurchaseUpdateListener : PurchasesUpdatedListener{
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.i("Purchasetener", ": ${purchases?.size}")
    }
}
