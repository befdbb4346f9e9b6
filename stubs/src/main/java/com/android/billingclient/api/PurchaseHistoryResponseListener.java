// Stand-in for Play Billing's PurchaseHistoryResponseListener (library not served here). The
// stand-in client calls both shapes (BillingResult with history records, and the older int code
// with purchases); a caller overrides the one it uses.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    default void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
    }

    default void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchases) {
    }
}
