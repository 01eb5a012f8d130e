package com.cyrodor.mvp.data;

/**
 * This class is use it to make operations in a Storage.
 */
public class DatabaseHelper {

    //region Attributes

    private static DatabaseHelper instance;

    //endregion

    //region Initialization

    /**
     * Initialize necessary local storages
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
    private static DatabaseHelper getInstance() {
        // Lazy creation with no synchronization; concurrent first calls can create two instances.
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    //endregion
}
