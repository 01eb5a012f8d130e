// Stand-in for Tray's SharedPreferencesImport (net.grandcentrix.tray:tray), which no registry here
// serves: own code written from APEModulePreferences.importSharedPreferences.
package net.grandcentrix.tray.core;

import android.content.Context;

/**
 * Copies one key of an Android SharedPreferences file into a Tray module. The SharedPreferences
 * file is left as it is.
 */
public class SharedPreferencesImport implements Migration {

    private final Context context;
    private final String sharedPreferencesName;
    private final String sharedPreferencesKey;
    private final String trayKey;

    public SharedPreferencesImport(Context context, String sharedPreferencesName,
                                   String sharedPreferencesKey, String trayKey) {
        this.context = context;
        this.sharedPreferencesName = sharedPreferencesName;
        this.sharedPreferencesKey = sharedPreferencesKey;
        this.trayKey = trayKey;
    }

    @Override
    public String getTrayKey() {
        return trayKey;
    }

    /**
     * The key's value as stored (String, Integer, Long, Float, Boolean or a String set), read when
     * the migration runs; null when the key is missing.
     */
    @Override
    public Object getData() {
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
                .getAll().get(sharedPreferencesKey);
    }
}
