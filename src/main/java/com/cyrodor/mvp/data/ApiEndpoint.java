package com.cyrodor.mvp.data;

/**
 * This class is use to store the necessary static attribute values used in the current project
 */
public class ApiEndpoint {
}
