// Stand-in for Play Billing's BillingClientStateListener (library not served here). The stand-in
// client calls both shapes of onBillingSetupFinished (BillingResult and the older int code); a
// caller overrides the one it uses.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    default void onBillingSetupFinished(BillingResult billingResult) {
    }

    default void onBillingSetupFinished(int responseCode) {
    }

    void onBillingServiceDisconnected();
}
