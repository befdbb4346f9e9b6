// Stand-in for Play Billing's BillingClient (library not served here): answers as for a user who
// has paid for nothing. Connecting succeeds, there are no purchases and no purchase history, SKU
// details are empty unless a test has set them, and a billing flow never grants anything.
// The app has callers of two billing generations (int response codes and BillingResult), so the
// listeners are told in both shapes.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** Response codes as the older, int-based callers name them. */
    public @interface BillingResponse {
        int OK = BillingResponseCode.OK;
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
    }

    private static volatile List<SkuDetails> skuDetailsForTest = Collections.emptyList();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: the SKU details the store offers (null for none). A later query answers with
     * those whose ids it asks for.
     */
    public static void setSkuDetailsForTest(List<SkuDetails> skuDetails) {
        skuDetailsForTest = skuDetails == null
                ? Collections.<SkuDetails>emptyList() : new ArrayList<>(skuDetails);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        stateListener.onBillingSetupFinished(BillingResponseCode.OK);
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<PurchaseHistoryRecord>());
        historyListener.onPurchaseHistoryResponse(BillingResponseCode.OK, new ArrayList<Purchase>());
    }

    /** Answers OK with those of the test's SKU details whose ids the params ask for. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : skuDetailsForTest) {
            if (params.getSkusList() != null && params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        detailsListener.onSkuDetailsResponse(BillingResponseCode.OK, found);
    }

    /**
     * Grants nothing: USER_CANCELED for a SKU the test's details know, else ITEM_UNAVAILABLE. The
     * purchases listener is told the same result with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = BillingResponseCode.ITEM_UNAVAILABLE;
        for (SkuDetails details : skuDetailsForTest) {
            if (details.getSku().equals(params.getSku())) {
                code = BillingResponseCode.USER_CANCELED;
            }
        }
        BillingResult result = new BillingResult(code);
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
