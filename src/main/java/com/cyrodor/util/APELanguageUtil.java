/*
 * Reads the device locale, stores the user's chosen language in the preference module under
 * APP_LANGUAGE, and applies a language to a context's resources. getUserSavedLanguage falls back
 * to the device language when nothing was saved. setUserLanguage applies the saved value only if
 * one exists. The change touches only the Resources of the given context, so texts already loaded
 * are not refreshed by this call.
 */
package com.cyrodor.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cyrodor.sharedpreferences.APESharedPreferencesV2Util;

import java.util.Locale;

public class APELanguageUtil {

    public static final String TAG = APELanguageUtil.class.getSimpleName();

    public static final String LANGUAGE_CHANGE = "LANGUAGE_CHANGE";
    public static final String LANGUAGE_ENGLISH = "en_US";
    public static final String LANGUAGE_CATLAN = "ca_ES";
    public static final String LANGUAGE_SPANISH = "es_ES";
    public static final String en = "en";
    public static final String ca = "ca";
    public static final String es = "es";
    public static final String EN = "EN";
    public static final String ES = "ES";
    public static final String CA = "CA";
    public static final String APP_LANGUAGE = "APP_LANGUAGE";

    public static String getLocalLanguageCode() {
        // Returns the ISO language code only, such as "en" rather than "en_US".
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale. getDefault().getCountry();
    }

    public static void changeLocaleLanguage(Context context, String language) {

        Resources res = context.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        // The whole string is used as the language part of the new Locale, with no country set.
        conf.locale = new Locale(language);
        res.updateConfiguration(conf, dm);

        Log.i(TAG, "Language changed to " + language);
    }

    public static void saveLocaleLanguage(Context context, String language) {
        APESharedPreferencesV2Util.savePreference(context, APP_LANGUAGE, language);
    }

    public static String getUserSavedLanguage(Context context) {

        // Checking contains first lets a saved empty string be returned as is, instead of being
        // replaced by the device language.
        if (APESharedPreferencesV2Util.contains(context, APP_LANGUAGE)) {
            Log.i(TAG, "User has saved language preferences");
            return APESharedPreferencesV2Util.loadValue(context, APP_LANGUAGE);
        } else {
            return getLocalLanguageCode();
        }
    }

    /**
     * Returns true only when a saved language was found and applied; a missing key or any
     * exception gives false.
     */
    public static boolean setUserLanguage(Context context) {

        try {
            if (APESharedPreferencesV2Util.contains(context, APP_LANGUAGE)) {
                APELanguageUtil.changeLocaleLanguage(context, APESharedPreferencesV2Util.loadValue(context, APP_LANGUAGE));
                return true;
            }

        } catch (Exception e) {

        }

        return false;
    }

}
