// Stand-in for OneSignal 3.x's NotificationExtenderService (com.onesignal:OneSignal), which no
// registry here serves: own code that hands a payload delivered by intent to the app's handler.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands each push notification to {@link #onNotificationProcessing}. As in OneSignal 3, the service
 * is started with the push as a JSON string in the intent extra {@code "json_payload"}: an object
 * whose {@code "title"} is the title and whose {@code "alert"} is the message (the payload's
 * {@code body}). Each payload is processed on its own worker
 * thread, since a handler may read a database or the network; the service stops itself when it
 * is done. Nothing is displayed by this stand-in itself, whatever the handler returns.
 */
public abstract class NotificationExtenderService extends Service {

    private static final String TAG = NotificationExtenderService.class.getSimpleName();
    private static final String EXTRA_PAYLOAD = "json_payload";

    /**
     * @return true when the app displayed (or dropped) the notification itself
     */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String json = intent != null ? intent.getStringExtra(EXTRA_PAYLOAD) : null;
        if (json == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Each payload gets its own new thread here, so several can run at once, while OneSignal
        // 3's extender service handles queued work one item at a time.
        new Thread(() -> {
            try {
                onNotificationProcessing(new OSNotificationReceivedResult(
                        new OSNotificationPayload(new JSONObject(json))));
            } catch (JSONException e) {
                Log.e(TAG, "Payload is not a JSON object: " + json, e);
            } finally {
                stopSelf(startId);
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
