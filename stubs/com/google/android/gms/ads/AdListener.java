// Stand-in for AdMob's AdListener (com.google.android.gms:play-services-ads 19.x), which no registry
// here serves: AdMob is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Hears how an ad load ended. Here no ad is ever served, so only onAdFailedToLoad is called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    /**
     * @param errorCode {@link AdRequest#ERROR_CODE_NO_FILL} here
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
