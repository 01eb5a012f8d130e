// Stand-in for Google Play Billing Library's PurchasesUpdatedListener
// (com.android.billingclient:billing 3.x), which no registry here serves: Google Play billing is
// not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /**
     * purchases is null when the flow ended without a purchase.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
