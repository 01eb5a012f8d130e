// Stand-in for Fast Android Networking's StringRequestListener
// (com.amitshekhar.android:android-networking), which no registry here serves: written from
// ChineseDataManager's anonymous implementation.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Receives the result of a request on the main thread: the body, or the error.
 */
public interface StringRequestListener {

    void onResponse(String response);

    void onError(ANError anError);
}
