/*
 * Same lazy singleton pattern as ApiHelper, with no stored state; calling initialize at startup
 * only makes sure the single instance already exists.
 */
package com.cyrodor.mvp.data;

/**
 * This class is used to access the preferences.
 */
public class PreferencesHelper {

    //region Attributes

    private static PreferencesHelper instance;

    //endregion

    //region Initialization

    /**
     * Initialize necessary preference stores
     */
    public static void initialize() {
        // Called only for its side effect of creating the singleton up front.
        getInstance();
    }

    /**
     * Singleton implementation
     *
     * @return Singleton instance
     */
    private static PreferencesHelper getInstance() {
        // The null check makes creation happen once; afterwards the cached instance is returned.
        if (instance == null) {
            instance = new PreferencesHelper();
        }
        return instance;
    }

    //endregion
}
