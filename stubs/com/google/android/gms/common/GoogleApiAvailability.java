// Stand-in for Play services' GoogleApiAvailability (com.google.android.gms:play-services-base),
// which no registry here serves: Play services are not rebuilt here.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Tells whether Play services can be used. They are not on this build, so the answer is always
 * {@link ConnectionResult#SERVICE_MISSING}; the screens that ask then skip their ad banner.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
