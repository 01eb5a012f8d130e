// Stand-in for Google Play Billing Library's SkuDetails (com.android.billingclient:billing 3.x),
// which no registry here serves: Google Play billing is not rebuilt here.
package com.android.billingclient.api;

/**
 * A product as the store lists it. No store prices it here, so the price is empty.
 */
public final class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return "";
    }
}
