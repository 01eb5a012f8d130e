// Stand-in for Google Play Billing Library's BillingClient (com.android.billingclient:billing 3.x),
// which no registry here serves: Google Play billing is not rebuilt here. It answers unpaid: nothing
// is ever purchased and a purchase flow cannot be launched. Only a test's own call to
// setPurchasedForTest can make a product purchased.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The connection to the store. The asynchronous calls answer on the main thread after they
 * return, like the real client's.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * The product a test set as purchased, or null: then nothing is purchased.
     */
    private static volatile String purchasedSkuForTest;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient() {
    }

    /**
     * The context is ignored in this stub, while Play Billing's builder keeps it to bind to the
     * store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook: from now on the store reports sku as purchased (an in-app product); null goes
     * back to nothing purchased. No main code calls it.
     */
    public static void setPurchasedForTest(String sku) {
        purchasedSkuForTest = sku;
    }

    /**
     * The store here is always reachable: setup ends with OK.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Lists each asked product with no price, as no store is there to price it.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            skuDetailsList.add(new SkuDetails(sku));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), skuDetailsList));
    }

    /**
     * In-app products: the one a test set as purchased, if any; nothing otherwise.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        String sku = purchasedSkuForTest;
        List<Purchase> purchases = sku != null && SkuType.INAPP.equals(skuType)
                ? Collections.singletonList(new Purchase(sku))
                : Collections.<Purchase>emptyList();
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), purchases);
    }

    /**
     * No purchase screen can be shown here, so the flow does not start: ITEM_UNAVAILABLE, or
     * ITEM_ALREADY_OWNED for the product a test set as purchased.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.getSkuDetails().getSku().equals(purchasedSkuForTest)) {
            return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        }
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
    }

    /**
     * Consuming the product a test set as purchased makes it unpurchased again.
     */
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String purchaseToken = params.getPurchaseToken();
        final int responseCode;
        String sku = purchasedSkuForTest;
        if (sku != null && Purchase.tokenOf(sku).equals(purchaseToken)) {
            purchasedSkuForTest = null;
            responseCode = BillingResponseCode.OK;
        } else {
            responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        }
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(responseCode), purchaseToken));
    }

    public static class Builder {

        private Builder() {
        }

        /**
         * No purchase flow runs here, so the listener never hears of an update.
         */
        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            return this;
        }

        /**
         * Pending purchases never happen here; kept for the real builder's call order.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // This stub builds even without a listener or enablePendingPurchases, unlike Play
            // Billing 3.x, whose build throws IllegalArgumentException then.
            return new BillingClient();
        }
    }
}
