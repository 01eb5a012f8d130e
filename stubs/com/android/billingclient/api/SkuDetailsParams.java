// Stand-in for Google Play Billing Library's SkuDetailsParams (com.android.billingclient:billing
// 3.x), which no registry here serves: Google Play billing is not rebuilt here.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The products whose details are asked for.
 */
public final class SkuDetailsParams {

    private final List<String> skusList;

    private SkuDetailsParams(List<String> skusList) {
        this.skusList = skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<String> getSkusList() {
        return skusList;
    }

    public static class Builder {

        private List<String> skusList = new ArrayList<>();

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        /**
         * One of {@link BillingClient.SkuType}; the stand-in lists any asked product alike.
         */
        public Builder setType(String skuType) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skusList);
        }
    }
}
