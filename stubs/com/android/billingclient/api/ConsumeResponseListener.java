// Stand-in for Google Play Billing Library's ConsumeResponseListener
// (com.android.billingclient:billing 3.x), which no registry here serves: Google Play billing is
// not rebuilt here.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
