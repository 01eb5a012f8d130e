// Stand-in for AdMob's AdView (com.google.android.gms:play-services-ads 19.x), which no registry
// here serves: AdMob is not rebuilt here, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty banner for layouts. A load never gets an ad: the listener set at that time hears
 * onAdFailedToLoad on the main thread after loadAd returns, so a listener set just after loadAd
 * hears it too.
 */
public class AdView extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad size or unit id has to be set before loading in this stub, unlike AdMob's AdView,
     * which throws IllegalStateException when they are missing.
     */
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Nothing is playing, so there is nothing to pause.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * Drops the listener, so a pending failure is not reported to a closed screen.
     */
    public void destroy() {
        adListener = null;
    }
}
