// Stand-in for Google Play Billing Library's BillingResult (com.android.billingclient:billing 3.x),
// which no registry here serves: Google Play billing is not rebuilt here.
package com.android.billingclient.api;

/**
 * The answer code of a billing call, one of {@link BillingClient.BillingResponseCode}.
 */
public final class BillingResult {

    private final int responseCode;

    /**
     * Carries no debug message in this stub, unlike Play Billing's BillingResult, which also has
     * getDebugMessage.
     */
    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
