/*
 * Decides on each call whether to load and show an AdMob interstitial, using two counters kept in
 * the app's shared preferences. A per-call counter limits ads to every tenth call, and the stored
 * app-start count must be above two. When both hold, an ad is requested and shown as soon as it
 * loads.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@Deprecated
public class AdUtil {

    /**
     * Every tenth call is eligible: counter values 10, 20, 30 and so on.
     */
    private static final int AD_FREQUENCY = 10;
    private static final int AD_INTERSTITIAL_MIN_APP_START_COUNT = 2;
    private static final String AD_INTERSTITIAL_COUNTER = "AD_INTERSTITIAL_COUNTER";

    /**
     * The counter is incremented first, even when the start-count check then fails, so ineligible
     * calls still move the cycle forward.
     */
    public static void showInterstitialAdmob(Context context, String id) {
        if (sumCountInterstitial(context) % AD_FREQUENCY == 0 && context.getSharedPreferences(BaseApplication.SHARED_PREFERENCES, Context.MODE_PRIVATE).getInt("vecesIniciado", 0) > AD_INTERSTITIAL_MIN_APP_START_COUNT) {
            initInterstitialAdmob(context, id);
        }
    }

    /**
     * Reads, increments and saves the counter in one step and returns the new value; a first call
     * returns 1.
     */
    private static int sumCountInterstitial(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BaseApplication.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        int counter = sharedPreferences.getInt(AD_INTERSTITIAL_COUNTER, 0);
        counter++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(AD_INTERSTITIAL_COUNTER, counter);
        // apply writes asynchronously, but the returned value is the local one, so the caller's
        // modulo check is not affected.
        editor.apply();
        return counter;
    }

    private static void initInterstitialAdmob(Context context, String id) {
        try {
            // Any error while building or loading the ad is printed and swallowed, so the caller's
            // flow continues without an ad.
            final InterstitialAd interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(id);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build(); //add test device
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown immediately when loading finishes, without waiting for any
                    // user action.
                    interstitial.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
