/*
 * Adds Volley networking to the fragment base activity: each make method builds a request through
 * APERequests with this activity as its OnConnectionCallback, then addToQueue applies the timeout
 * and retry settings, calls onPreStartConnection and adds the request to the queue from
 * APEVolleySingleton. The post, multipart, get and delete builders also receive the cookie read by
 * APECookieUtil. The finished and failed callbacks are empty here for subclasses to override.
 * setTimeout and setRetryAttempts affect only requests queued after they are called.
 */
package com.cyrodor.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyrodor.network.APECookieUtil;
import com.cyrodor.network.APEKeyValue;
import com.cyrodor.network.APERequests;
import com.cyrodor.network.APEVolleySingleton;
import com.cyrodor.network.OnConnectionCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class APEBaseVolleyFragmentActivity extends APEBaseFragmentActivity implements OnConnectionCallback {

    /**
     * Initial timeout in milliseconds handed to DefaultRetryPolicy.
     */
    private int RETRY_TIMEOUT = 6000;
    /**
     * Retries after the first attempt; with the default backoff multiplier of 1 Volley doubles the
     * timeout each retry, so the attempts get 6000, 12000 and 24000 ms.
     */
    private int RETRIES = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so log lines from addToQueue carry this class's name instead of
        // the parent's.
        TAG = APEBaseVolleyFragmentActivity.class.getSimpleName();
    }

    /*
    APP RELATED METHODS
     */
    protected void setPortraitOrientation() {
        // Only applied below API 26; on newer versions the requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void setTimeout(int milis) {
        // Zero or negative values are ignored, keeping the previous timeout.
        if (milis > 0) {
            RETRY_TIMEOUT = milis;
        }
    }

    protected void setRetryAttempts(int retries) {
        // Zero is accepted and means a single attempt with no retry; negatives are ignored.
        if (retries >= 0) {
            RETRIES = retries;
        }
    }

    /*
    REQUEST TO WEB SERVICE
     */
    protected void makeJsonObjectRequest(String url, JSONObject object, int method, String action) {
        Request<?> jsObjRequest = APERequests.createJsonObjectRequest(url, object, method, action, this);
        addToQueue(jsObjRequest);
    }

    protected void makeJsonArrayRequest(String url, int method, String action) {
        Request<?> jsObjRequest = APERequests.createJsonArrayRequest(url, method, action, this);
        addToQueue(jsObjRequest);
    }

    protected void makePostRequest(String url, String[] keys, String[] values, String[] params, String[] images, int method, boolean requireCookie, String action) {
        // The cookie is read when the request is built, so a cookie saved afterwards does not
        // reach this request.
        Request<?> jsObjRequest = APERequests.createPostRequest(url, keys, values, params, images, method, requireCookie, action, this, APECookieUtil.getCookie(this));
        addToQueue(jsObjRequest);
    }

    protected void makePostMultiPartRequest(String url, String[] keys, String[] values, String[] fileKeys, String[] fileTypeKeys, List<List<APEKeyValue>> uploadValues, int method, File[] files, String[] fileFormats, boolean requireCookie, String action) {
        Request<?> jsObjRequest = APERequests.createPostMultiPartRequest(url, keys, values, fileKeys, fileTypeKeys, uploadValues, method, files, fileFormats, requireCookie, action, this, APECookieUtil.getCookie(this));
        addToQueue(jsObjRequest);
    }

    protected void makeGetRequest(String url, String[] keys, String[] values, int method, String action) {
        Request<?> jsObjRequest = APERequests.createGetRequest(url, keys, values, method, action, this, APECookieUtil.getCookie(this));
        addToQueue(jsObjRequest);
    }

    protected void makeDeleteRequest(String url, int method, String action) {
        Request<?> jsObjRequest = APERequests.createDeleteRequest(url, method, action, this, APECookieUtil.getCookie(this));
        addToQueue(jsObjRequest);
    }

    private void addToQueue(Request<?> request) {
        try {
            // A null request from the builder is dropped without any callback.
            if (request != null && getApplicationContext() != null) {
                Log.i(TAG, "-> request = " + request.getUrl());

                // Tagging with the activity lets all its queued requests be cancelled together
                // through RequestQueue.cancelAll(this).
                request.setTag(this);
                DefaultRetryPolicy policy = new DefaultRetryPolicy(RETRY_TIMEOUT,
                        RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                request.setRetryPolicy(policy);
                // Runs once per request, just before it joins the queue, and not at all when the
                // request is null.
                onPreStartConnection();
                APEVolleySingleton.getInstance(getApplicationContext()).getRequestQueue().add(request);
            }
        } catch (Exception ex) {
            // The exception is printed and swallowed, so the caller sees no failure from this
            // path.
            ex.printStackTrace();
        }
    }

    /*
     * InterfaceListeners
     */
    protected void onPreStartConnection() {

    }

    @Override
    public void onConnectionFinished(String url, final int method, final String response) {

    }

    @Override
    public void onConnectionFailed(String url, int method, int state, String response) {

    }

    @Override
    public void onSaveCookieSesion(Map<String, String> headers) {
        APECookieUtil.saveCookie(getApplicationContext(), headers);
    }
}
