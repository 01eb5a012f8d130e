// Stand-in for Fast Android Networking's ANRequest (com.amitshekhar.android:android-networking),
// which no registry here serves: own code handing the request to Volley, written from the chain
// AndroidNetworking.get(url).addQueryParameter(..).setPriority(..).build().getAsString(listener).
package com.androidnetworking.common;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * A GET request ready to be sent on the Volley queue given by AndroidNetworking.
 */
public class ANRequest {

    private final RequestQueue requestQueue;
    private final String url;
    private final Priority priority;

    private ANRequest(GetRequestBuilder builder) {
        this.requestQueue = builder.requestQueue;
        this.url = builder.uri.build().toString();
        this.priority = builder.priority;
    }

    /**
     * Sends the request. The body, read as UTF-8 unless the response names another charset, or
     * the error reaches the listener on the main thread.
     */
    public void getAsString(final StringRequestListener listener) {
        StringRequest request = new StringRequest(Request.Method.GET, url,
                listener::onResponse,
                error -> listener.onError(new ANError(error))) {

            @Override
            public Request.Priority getPriority() {
                return priority.volleyPriority;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String body;
                try {
                    body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    body = new String(response.data, StandardCharsets.UTF_8);
                }
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        requestQueue.add(request);
    }

    public static class GetRequestBuilder {

        private final RequestQueue requestQueue;
        private final Uri.Builder uri;
        private Priority priority = Priority.MEDIUM;

        /**
         * Takes the Volley queue besides the URL in this stub, unlike Fast Android Networking,
         * whose GetRequestBuilder takes only the URL.
         */
        public GetRequestBuilder(RequestQueue requestQueue, String url) {
            this.requestQueue = requestQueue;
            this.uri = Uri.parse(url).buildUpon();
        }

        /**
         * Appends {@code key=value} to the URL's query, both encoded.
         */
        public GetRequestBuilder addQueryParameter(String key, String value) {
            uri.appendQueryParameter(key, value);
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
