/*
 * Wraps a Tray preference module named MODULE_PREFERENCES at version 1 and adds a one-time import
 * of an Android SharedPreferences file into it. The lifecycle hooks only delegate to
 * TrayPreferences. importSharedPreferences copies every key of the named file and then writes a
 * marker key. After that, later calls return false without touching the data.
 */
package com.cyrodor.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.SharedPreferencesImport;

public class APEModulePreferences extends TrayPreferences {

    /**
     * Version handed to Tray; raising or lowering it makes Tray call onUpgrade or onDowngrade the
     * next time the module opens.
     */
    private static final int MODULE_VERSION = 1;
    private static final String MODULE_PREFERENCES = "MODULE_PREFERENCES";

    public APEModulePreferences(Context context) {
        super(context, MODULE_PREFERENCES, MODULE_VERSION);
    }

    @Override
    protected void onCreate(int initialVersion) {
        super.onCreate(initialVersion);
    }

    @Override
    protected void onUpgrade(int lastVersion, int newVersion) {
        super.onUpgrade(lastVersion, newVersion);
    }

    @Override
    protected void onDowngrade(int newVersion, int oldVersion) {
        super.onDowngrade(newVersion, oldVersion);
    }

    public boolean importSharedPreferences(Context context, String sharedPreferencesName) {
        // The marker key "sharePreferencesAlreadyImported" lives in this same module, so clearing
        // the module makes the next call import again.
        if (!this.contains("sharePreferencesAlreadyImported")) {

            Log.d(APEModulePreferences.class.getSimpleName(), ">>> Exporting keys started <<<");

            SharedPreferences sharedPref = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
            Map<String, ?> allEntries = sharedPref.getAll();

            // An empty source file still sets the marker and returns true.
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {

                if (entry.getValue() != null)
                    Log.d(APEModulePreferences.class.getSimpleName(), ">>> Exporting key = " + entry.getKey() + " value = " + entry.getValue().toString());

                // Each key keeps its own name in the module. A null value only skips the log line;
                // the migrate call is still made for it.
                this.migrate(new SharedPreferencesImport(this.getContext(),
                        sharedPreferencesName,
                        entry.getKey(),
                        entry.getKey()));
            }
            this.put("sharePreferencesAlreadyImported", true);

            Log.d(APEModulePreferences.class.getSimpleName(), ">>> Exporting keys completed <<<");
            return true;
        } else {
            Log.d(APEModulePreferences.class.getSimpleName(), ">>> Exporting keys already done <<<");
            return false;
        }
    }
}
