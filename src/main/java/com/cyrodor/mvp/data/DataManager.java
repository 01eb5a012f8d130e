package com.cyrodor.mvp.data;

import com.androidnetworking.error.ANError;

/**
 * This class initializes the helper singletons of the project:
 *
 * {@link DatabaseHelper} - to use local storage
 * {@link PreferencesHelper} - to use preferences
 * {@link ApiHelper} - to consume remote apis
 */

@SuppressWarnings("ALL")
public class DataManager {

    //region Attributes

    private static DataManager instance = new DataManager();

    //endregion

    //region Initialization

    public static void initialize() {
        // Preferences come first, then database, then remote api helpers.
        PreferencesHelper.initialize();
        DatabaseHelper.initialize();
        ApiHelper.initialize();
    }

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    //endregion

    //region Error

    /**
     * Logs the code, body and detail of an {@link ANError}.
     *
     * @param errorAN error to log
     */
    protected void printError(ANError errorAN) {
        try {
            // Each field is logged separately; nothing is logged unless a subclass overrides log.
            log(DataManager.class.getSimpleName(), "-> Error code = " + errorAN.getErrorCode());
            log(DataManager.class.getSimpleName(), "-> Error body = " + errorAN.getErrorBody());
            log(DataManager.class.getSimpleName(), "-> Error detail = " + errorAN.getErrorDetail());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Log

    /**
     * Override this to add your log module.
     *
     * @param tag log tag
     * @param message log message
     */
    protected void log(String tag, String message) {
    }

    //endregion
}
