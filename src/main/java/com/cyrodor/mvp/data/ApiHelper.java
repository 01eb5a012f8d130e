/*
 * Holds one lazily created ApiHelper with no other state yet; initialize exists so startup can
 * create it before any later use.
 */
package com.cyrodor.mvp.data;

/**
 * This class is used to consume remote apis.
 */
public class ApiHelper {

    //region Attributes

    private static ApiHelper instance;

    //endregion

    //region Initialization

    /**
     * Initialize necessary remote api clients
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
    private static ApiHelper getInstance() {
        // First call creates the instance; every later call returns that same object.
        if (instance == null) {
            instance = new ApiHelper();
        }
        return instance;
    }

    //endregion
}
