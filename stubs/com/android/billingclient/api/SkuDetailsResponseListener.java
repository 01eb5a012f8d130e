// Stand-in for Google Play Billing Library's SkuDetailsResponseListener
// (com.android.billingclient:billing 3.x), which no registry here serves: Google Play billing is
// not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
