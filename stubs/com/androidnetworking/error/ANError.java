// Stand-in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking), which
// no registry here serves: own code over Volley, written from DataManager.printError and the
// listeners that receive it.
package com.androidnetworking.error;

import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

/**
 * A failed request: the HTTP status and body when the server answered, and what went wrong.
 */
public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    /**
     * Built from the Volley failure of the request. Without a server answer the code is 0 and the
     * body null.
     */
    public ANError(VolleyError error) {
        super(error);
        if (error.networkResponse != null) {
            errorCode = error.networkResponse.statusCode;
            errorBody = error.networkResponse.data != null
                    ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : null;
        } else {
            errorCode = 0;
            errorBody = null;
        }
        // Volley's error class names what happened: NoConnectionError, TimeoutError, ServerError…
        errorDetail = error.getClass().getSimpleName();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    /**
     * This stub gives the Volley error's class name, while Fast Android Networking gives a fixed
     * word such as connectionError.
     */
    public String getErrorDetail() {
        return errorDetail;
    }
}
