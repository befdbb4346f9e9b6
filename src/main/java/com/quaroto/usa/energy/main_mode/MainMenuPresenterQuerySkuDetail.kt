package com.quaroto.usa.energy.main_mode

import android.util.Log
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainMenuPresenter.loadSkuDetails( params : Ref.ObjectRef<SkuDetailsParams.Builder>) {
    // The query runs on IO; a null billingClient makes the result null.
    val skuDetailsResult  = withContext(Dispatchers.IO){
        billingClient?.querySkuDetails(params.element.build())
    }

    // History is queried before details are set; setSkuDetails may receive null.
    querySkuHistory()
    setSkuDetails(skuDetailsResult?.skuDetailsList)

    skuDetailsResult?.skuDetailsList?.forEach { Log.i("querySkuDetail", "quersail: ${it.price} ${it.title} ${it.sku} $it") }
}
