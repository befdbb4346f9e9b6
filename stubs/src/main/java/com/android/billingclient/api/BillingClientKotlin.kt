// Stand-in for billing-ktx's querySkuDetails extension and SkuDetailsResult (library not served
// here): the coroutine form of BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCoroutine { continuation ->
        querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
            continuation.resume(SkuDetailsResult(BillingResult(responseCode), skuDetailsList))
        }
    }
