// Stand-in for AdMob's AdRequest (com.google.android.gms:play-services-ads 19.x), which no registry
// here serves: AdMob is not rebuilt here.
package com.google.android.gms.ads;

/**
 * A request for an ad. No ad server is reached here: every load ends with
 * {@link #ERROR_CODE_NO_FILL}.
 */
public class AdRequest {

    /**
     * The error code of a load that got no ad.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Test devices only matter to a real ad server; the id is ignored here.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
