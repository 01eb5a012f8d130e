// Stand-in for OneSignal 3.x's OneSignal (com.onesignal:OneSignal), which no registry here serves:
// the push service is not rebuilt here, so nothing is sent; tags are only kept in memory.
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class OneSignal {

    /**
     * The user's tags, by key; the last value sent for a key wins.
     */
    private static final Map<String, String> tags = new HashMap<>();

    private OneSignal() {
    }

    /**
     * The context is ignored in this stub, while OneSignal's startInit keeps it so that init can
     * register the device.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }

    public static class Builder {

        private Builder() {
        }

        /**
         * There is no push service to register with here; payloads reach the app only through an
         * intent to its NotificationExtenderService.
         */
        public void init() {
        }
    }
}
