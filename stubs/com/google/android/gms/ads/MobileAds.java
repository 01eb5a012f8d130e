// Stand-in for AdMob's MobileAds (com.google.android.gms:play-services-ads 19.x), which no registry
// here serves: AdMob is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * There is no ad SDK to start here; ad loads report that no ad was served.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
