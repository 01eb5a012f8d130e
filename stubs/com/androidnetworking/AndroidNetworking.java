// Stand-in for Fast Android Networking's AndroidNetworking (com.amitshekhar.android:android-networking),
// which no registry here serves: own code handing requests to Volley (com.android.volley).
package com.androidnetworking;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.common.ANRequest;

/**
 * Entry point of the network requests. {@link #initialize(Context)} must be called once, from the
 * Application's onCreate, before any request is built.
 */
public final class AndroidNetworking {

    private static RequestQueue requestQueue;

    private AndroidNetworking() {
    }

    /**
     * Creates the Volley queue every request goes through, on the application context.
     */
    public static synchronized void initialize(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * @throws IllegalStateException when {@link #initialize(Context)} was not called
     */
    public static synchronized ANRequest.GetRequestBuilder get(String url) {
        // Fast Android Networking's get makes no such check and returns the builder at once, but
        // this stub needs initialize first.
        if (requestQueue == null) {
            throw new IllegalStateException("AndroidNetworking.initialize(Context) was not called");
        }
        return new ANRequest.GetRequestBuilder(requestQueue, url);
    }
}
