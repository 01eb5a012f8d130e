// Stand-in for Google Play Billing Library's BillingFlowParams (com.android.billingclient:billing
// 3.x), which no registry here serves: Google Play billing is not rebuilt here.
package com.android.billingclient.api;

/**
 * The product to buy in a purchase flow.
 */
public final class BillingFlowParams {

    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static class Builder {

        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
