// Stand-in for Google Play Billing Library's Purchase (com.android.billingclient:billing 3.x),
// which no registry here serves: Google Play billing is not rebuilt here. Only the purchase that a
// test sets through BillingClient.setPurchasedForTest exists.
package com.android.billingclient.api;

import java.util.List;

/**
 * A completed purchase of one product.
 */
public final class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    static String tokenOf(String sku) {
        return "test-purchase-" + sku;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        // This stub derives the token from the product id, while Play Billing's tokens are issued
        // by the store.
        return tokenOf(sku);
    }

    public int getPurchaseState() {
        // Always PURCHASED in this stub, while Play Billing can also report PENDING.
        return PurchaseState.PURCHASED;
    }

    /**
     * The answer of {@link BillingClient#queryPurchases}.
     */
    public static class PurchasesResult {

        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        /**
         * Null when the query failed.
         */
        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
