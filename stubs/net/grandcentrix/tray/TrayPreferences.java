// Stand-in for Tray's TrayPreferences (net.grandcentrix.tray:tray), which no registry here serves:
// own code on Android SharedPreferences, written from APEModulePreferences and its callers
// (APESharedPreferencesV2Util, APECookieUtil).
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.Migration;

import java.util.NoSuchElementException;

/**
 * A named, versioned preference module kept in its own SharedPreferences file ("tray_" + module
 * name). Values are stored as text, so a value put as one type can be read back as another that
 * parses from it (an int put is readable with getString or getLong). Opening a module runs
 * onCreate the first time, then onUpgrade or onDowngrade whenever the version given differs from
 * the one stored.
 */
public abstract class TrayPreferences {

    private static final String FILE_PREFIX = "tray_";
    private static final String VERSIONS_FILE = "tray_versions";

    private final Context context;
    private final SharedPreferences preferences;

    public TrayPreferences(Context context, String module, int version) {
        this.context = context.getApplicationContext();
        // The values sit in a plain SharedPreferences file here, unlike Tray, whose values go
        // through a ContentProvider so that all of the app's processes read the same data.
        this.preferences = this.context.getSharedPreferences(FILE_PREFIX + module, Context.MODE_PRIVATE);

        SharedPreferences versions = this.context.getSharedPreferences(VERSIONS_FILE, Context.MODE_PRIVATE);
        int storedVersion = versions.getInt(module, 0);
        if (storedVersion == 0) {
            onCreate(version);
        } else if (storedVersion < version) {
            onUpgrade(storedVersion, version);
        } else if (storedVersion > version) {
            onDowngrade(storedVersion, version);
        }
        if (storedVersion != version) {
            versions.edit().putInt(module, version).apply();
        }
    }

    /**
     * The first time the module is opened on this device.
     */
    protected void onCreate(int initialVersion) {
    }

    protected void onUpgrade(int lastVersion, int newVersion) {
    }

    /**
     * @param newVersion the version stored, newer than the one asked for
     * @param oldVersion the version asked for
     */
    protected void onDowngrade(int newVersion, int oldVersion) {
    }

    /**
     * The application context.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Stores each migration's value under its tray key; a migration with no value is skipped.
     */
    public void migrate(Migration... migrations) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Migration migration : migrations) {
            Object data = migration.getData();
            if (data != null) {
                editor.putString(migration.getTrayKey(), String.valueOf(data));
            }
        }
        editor.apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    /**
     * @throws NoSuchElementException when the key is missing
     */
    public String getString(String key) {
        // A missing key throws NoSuchElementException in this stub, where Tray throws its own
        // ItemNotFoundException.
        if (!preferences.contains(key)) {
            throw new NoSuchElementException("No value for " + key);
        }
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A stored value other than "true" (any case) reads as false.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = preferences.getString(key, null);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    /**
     * @throws NumberFormatException when the stored value is not an int
     */
    public int getInt(String key, int defaultValue) {
        String value = preferences.getString(key, null);
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    /**
     * @throws NumberFormatException when the stored value is not a long
     */
    public long getLong(String key, long defaultValue) {
        String value = preferences.getString(key, null);
        return value != null ? Long.parseLong(value) : defaultValue;
    }

    /**
     * @throws NumberFormatException when the stored value is not a number
     */
    public float getFloat(String key, float defaultValue) {
        String value = preferences.getString(key, null);
        return value != null ? Float.parseFloat(value) : defaultValue;
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Removes every value of the module (the module's version is kept).
     *
     * @return true when the change was written to storage
     */
    public boolean clear() {
        return preferences.edit().clear().commit();
    }
}
