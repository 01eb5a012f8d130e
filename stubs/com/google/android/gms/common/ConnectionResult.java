// Stand-in for Play services' ConnectionResult (com.google.android.gms:play-services-basement), which
// no registry here serves: Play services are not rebuilt here.
package com.google.android.gms.common;

/**
 * Answers of {@link GoogleApiAvailability#isGooglePlayServicesAvailable}.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
