/*
 * Loads SKU details from the billing client on the IO dispatcher, then runs the purchase-history
 * query and only afterwards stores the new details in the model and logs each one.
 */
package com.quaroto.usa.energy.amodel

import android.util.Log

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MDModel.querySkuDetailBody(params: SkuDetailsParams.Builder) {

    // When billingClient is null the result is null, so skuDetails is cleared to null below rather
    // than left at its old value.
    val skuDetailsResult =  withContext(Dispatchers.IO) {
        billingClient?.querySkuDetails(params.build())
    }

    // This runs while skuDetails still holds the previous list.
    querySkuHistory()

    skuDetails = skuDetailsResult?.skuDetailsList

    skuDetailsResult?.skuDetailsList?.forEach{
        Log.i("querySkuDetail","quersail: "+it.price+" "+it.title+" "+it.sku+" "+it)
    }

}
