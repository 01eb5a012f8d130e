// Stand-in for OneSignal 3.x's OSNotificationReceivedResult (com.onesignal:OneSignal), which no
// registry here serves: the field the app's extender services read.
package com.onesignal;

/**
 * A received push notification, as handed to
 * {@link NotificationExtenderService#onNotificationProcessing}.
 */
public class OSNotificationReceivedResult {

    public final OSNotificationPayload payload;

    OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
