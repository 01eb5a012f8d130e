/*
 * Static helpers read JSON fields without throwing, and they give subclasses a debug log. Each
 * scalar reader first rules out a null object, a null key and a missing or null value. It then
 * lets JSONObject coerce the value and turns any failure into null. The string-flag readers build
 * on getString.
 */
package com.cyrodor.enginebaseclass;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of every model: null-safe readers for JSON fields and a debug log.
 *
 * Scalar readers give null (or false for the booleans) when the object is null, the key is
 * missing or its value is JSON null or of the wrong kind, so models never throw while parsing.
 * Object and array readers give an empty object or array instead, so nested models can always be
 * built from their result.
 */
public class APEBaseModel {

    public APEBaseModel() {
    }

    //region JSON

    public static String getString(JSONObject jsonObject, String key) {
        // isNull is also true for a missing key, so this single test covers both cases.
        if (jsonObject == null || key == null || jsonObject.isNull(key)) {
            return null;
        }
        // optString converts non-string values, so the number 5 comes back as "5".
        return jsonObject.optString(key, null);
    }

    /**
     * Reads a number; numeric strings such as "12" are accepted too, as JSONObject does.
     */
    public static Integer getInt(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || jsonObject.isNull(key)) {
            return null;
        }
        try {
            // getInt coerces numeric values, so 12.7 gives 12. Text that is not numeric throws,
            // and the catch turns that into null.
            return jsonObject.getInt(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For ids and counts the server sends as text, e.g. "id": "15" gives 15; blank or non-numeric
     * text gives null.
     */
    public static Integer getIntFromString(JSONObject jsonObject, String key) {
        String value = getString(jsonObject, key);
        if (value == null) {
            return null;
        }
        try {
            // Trimming lets " 15 " parse. Unlike getInt, "12.5" fails here and gives null.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float getFloat(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || jsonObject.isNull(key)) {
            return null;
        }
        try {
            // The double is narrowed to a float, which keeps only about seven significant digits.
            return (float) jsonObject.getDouble(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A real JSON boolean, or the text "true"/"false"; anything else is false.
     */
    public static boolean getBoolean(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return false;
        }
        // optBoolean already falls back to false for a missing or null value, so no isNull test is
        // needed.
        return jsonObject.optBoolean(key, false);
    }

    /**
     * For flags sent as "0"/"1" where "0" means true (e.g. lite_lesson: "0" is a pro lesson).
     */
    public static boolean getBooleanFromString0true(JSONObject jsonObject, String key) {
        String value = getString(jsonObject, key);
        // Anything other than a trimmed "0" gives false, including "" and "1".
        return value != null && value.trim().equals("0");
    }

    /**
     * For flags sent as "0"/"1" where "1" means true.
     */
    public static boolean getBooleanFromString1true(JSONObject jsonObject, String key) {
        String value = getString(jsonObject, key);
        return value != null && value.trim().equals("1");
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        // optJSONObject returns null when the value is not an object, so a string value also
        // yields a new empty object. That object is not attached to the parent.
        JSONObject value = jsonObject == null || key == null ? null : jsonObject.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        JSONArray value = jsonObject == null || key == null ? null : jsonObject.optJSONArray(key);
        return value != null ? value : new JSONArray();
    }

    //endregion

    //region Log

    public static void log(String tag, String message) {
        // String.valueOf means a null message is logged as "null" instead of passing null to
        // Log.d.
        Log.d(tag, String.valueOf(message));
    }

    //endregion
}
