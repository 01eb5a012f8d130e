// Stand-in for AdMob's InterstitialAd (com.google.android.gms:play-services-ads 19.x), which no
// registry here serves: AdMob is not rebuilt here, so no interstitial is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads: the listener set at that time hears onAdFailedToLoad on the
 * main thread after loadAd returns.
 */
public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id only matters to a real ad server; it is ignored here.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The ad unit id is not checked here, unlike AdMob's InterstitialAd, which throws
     * IllegalStateException when loadAd comes before setAdUnitId.
     */
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * No ad was loaded, so nothing is shown.
     */
    public void show() {
    }
}
