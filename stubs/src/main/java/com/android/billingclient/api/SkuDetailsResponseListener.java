// Stand-in for Play Billing's SkuDetailsResponseListener (library not served here), in the int
// response-code shape its callers use.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
