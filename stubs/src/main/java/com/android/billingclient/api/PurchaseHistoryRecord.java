// Stand-in for Play Billing's PurchaseHistoryRecord (library not served here): its callers only
// pass it on. The stand-in client never makes one, since there is no purchase history.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
