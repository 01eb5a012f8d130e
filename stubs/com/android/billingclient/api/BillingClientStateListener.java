// Stand-in for Google Play Billing Library's BillingClientStateListener
// (com.android.billingclient:billing 3.x), which no registry here serves: Google Play billing is
// not rebuilt here.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
