package com.quaroto.usa.energy.util;

/**
 * What is left of the old in-app billing helper: the response codes and their descriptions, for
 * IabResult. Codes 0 to 8 are the store's billing responses; codes from -1001 down are the
 * helper's own errors.
 */
public final class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_ERROR_BASE = -1000;

    private static final String[] BILLING_MESSAGES = {
            "0:OK", "1:User Canceled", "2:Unknown", "3:Billing Unavailable", "4:Item unavailable",
            "5:Developer Error", "6:Error", "7:Item Already Owned", "8:Item not owned"};

    private static final String[] HELPER_MESSAGES = {
            "0:OK", "-1001:Remote exception during initialization", "-1002:Bad response received",
            "-1003:Purchase signature verification failed", "-1004:Send intent failed",
            "-1005:User cancelled", "-1006:Unknown purchase response", "-1007:Missing token",
            "-1008:Unknown error", "-1009:Subscriptions not available",
            "-1010:Invalid consumption attempt"};

    private IabHelper() {
    }

    /** "code:description", e.g. "1:User Canceled" or "-1005:User cancelled"; unknown codes say so. */
    public static String getResponseDesc(int code) {
        if (code <= IABHELPER_ERROR_BASE) {
            int index = IABHELPER_ERROR_BASE - code;
            if (index < HELPER_MESSAGES.length) {
                return HELPER_MESSAGES[index];
            }
            return code + ":Unknown IAB Helper Error";
        }
        if (code < 0 || code >= BILLING_MESSAGES.length) {
            return code + ":Unknown";
        }
        return BILLING_MESSAGES[code];
    }
}
