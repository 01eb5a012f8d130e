package com.cyrodor.mvp.data;

/**
 * This class is use to store the necessary static attribute values used in the current project
 */
public class ApiEndpoint {

    /**
     * Address of the content server, without a trailing "/" (e.g. "https://host"). Empty until the
     * app sets it; requests then fail and reach their error callback.
     */
    public static String BASE_URL = "";
}
