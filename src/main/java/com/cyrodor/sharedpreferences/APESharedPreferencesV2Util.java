/*
 * Static helpers that read and write typed values in the APEModulePreferences module, building a
 * fresh module object from the given Context on every call. Writers return a boolean. The load
 * methods return a fallback instead of throwing: an empty string for text, false for booleans and
 * -1 for numbers. Because of this, a stored -1 can't be told apart from a missing key. Doubles are
 * kept as their String form and parsed on read, so savePreferenceDouble and loadDoubleValue must
 * be used as a pair.
 */
package com.cyrodor.sharedpreferences;

import android.content.Context;

import com.cyrodor.enginebaseclass.APEBaseModel;

import java.util.Objects;

public class APESharedPreferencesV2Util extends APEBaseModel {

    public static APEModulePreferences getPreferences(Context context) {
        return new APEModulePreferences(context);
    }

    public static void savePreference(Context context, String key, String value) {
        getPreferences(context).put(key, value);
    }

    public static boolean savePreferenceBoolean(Context context, String key, boolean value) {
        try {
            getPreferences(context).put(key, value);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean savePreferenceInteger(Context context, String key, int value) {
        try {
            getPreferences(context).put(key, value);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean savePreferenceFloat(Context context, String key, float value) {
        try {
            getPreferences(context).put(key, value);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean savePreferenceDouble(Context context, String key, double value) {
        try {
            // Stored as text through String.valueOf, so 2.5 is written as "2.5".
            getPreferences(context).put(key, String.valueOf(value));
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean savePreferenceLong(Context context, String key, long value) {
        try {
            getPreferences(context).put(key, value);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    public static String loadValue(Context context, String key) {

        // A null context skips the lookup and yields "", the same result as a missing key.
        if (context != null) {
            try {
                return new APEModulePreferences(context).getString(key, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static boolean loadBooleanValue(Context context, String key) {
        try {
            return new APEModulePreferences(context).getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int loadIntValue(Context context, String key) {
        try {
            // -1 comes back both for a missing key and when the read throws.
            return new APEModulePreferences(context).getInt(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static float loadFloatValue(Context context, String key) {
        try {
            return new APEModulePreferences(context).getFloat(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static double loadDoubleValue(Context context, String key) {
        try {
            // A missing key yields the default "-1", which parses to -1.0. A stored non-numeric
            // string throws NumberFormatException inside the try and also ends at -1.
            return Double.valueOf(Objects.requireNonNull(new APEModulePreferences(context).getString(key, "-1")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long loadLongValue(Context context, String key) {
        try {
            return new APEModulePreferences(context).getLong(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void deletePreference(Context context, String key) {
        getPreferences(context).remove(key);
    }

    public static boolean clearPreferences(Context context) {
        try {
            // Passes through the result of Tray's clear, or gives false if it throws.
            return new APEModulePreferences(context).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
