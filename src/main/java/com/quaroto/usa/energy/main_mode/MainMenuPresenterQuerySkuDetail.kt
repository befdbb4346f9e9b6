/*
 * Fetches billing product details for the main menu presenter off the main thread, keeps the
 * returned list in skuDetails and logs the price, title and id of each product.
 */
package com.quaroto.usa.energy.main_mode

import android.util.Log
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainMenuPresenter.loadSkuDetails( params : SkuDetailsParams.Builder) {
    // The query runs on the IO dispatcher; a null billingClient skips it and yields null.
    val skuDetailsResult  = withContext(Dispatchers.IO){
        billingClient?.querySkuDetails(params.build())
    }

    // History is queried before details are set; skuDetails may be set to null.
    querySkuHistory()
    skuDetails = skuDetailsResult?.skuDetailsList

    // Logs nothing when the query returned no list.
    skuDetailsResult?.skuDetailsList?.forEach { Log.i("querySkuDetail", "quersail: ${it.price} ${it.title} ${it.sku} $it") }
}
