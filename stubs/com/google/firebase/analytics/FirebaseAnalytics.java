// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves: no analytics service is reached; events are only kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every logged event (name and a copy of its parameters) in memory for the life of the
 * process; nothing is sent.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            // Event names and parameters are stored unchecked here, while Firebase Analytics drops
            // events whose names break its naming rules.
            events.add(new Pair<>(name, params != null ? new Bundle(params) : null));
        }
    }
}
