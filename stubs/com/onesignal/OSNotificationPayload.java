// Stand-in for OneSignal 3.x's OSNotificationPayload (com.onesignal:OneSignal), which no registry here
// serves: the fields ChineseNotificationExtenderService reads.
package com.onesignal;

import org.json.JSONObject;

/**
 * The content of a push notification.
 */
public class OSNotificationPayload {

    /**
     * Null when the payload has none.
     */
    public final String title;

    /**
     * The message; this app's pushes carry a JSON object here. Null when the payload has none.
     */
    public final String body;

    /**
     * @param json the push as OneSignal 3 hands it on: the message under "alert", the title under "title"
     */
    OSNotificationPayload(JSONObject json) {
        title = json.optString("title", null);
        body = json.optString("alert", null);
    }
}
