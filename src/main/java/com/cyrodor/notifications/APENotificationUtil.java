/*
 * Posts one notification in a single call: on Android 8 and later it registers the channel, then
 * builds a PendingIntent to the tap target, resolves the large icon, builds a NotificationCompat
 * with alert or quiet defaults, and posts it under notificationId. Calling it again with the same
 * id updates the shown notification and its tap intent instead of adding one.
 */
package com.cyrodor.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Builds and posts notifications.
 */
public class APENotificationUtil {

    /**
     * Posts a notification that opens an activity when tapped.
     *
     * @param channelId                   channel to post on; from Android 8 the channel described
     *                                    by notificationChannel is registered first (registering
     *                                    an existing id only updates its name and description)
     * @param priority                    NotificationCompat.PRIORITY_*, used before Android 8
     * @param smallIcon                   status bar icon before Android 5
     * @param largeIcon                   large icon resource, used when largeIconBitmap is null
     * @param largeIconBitmap             large icon, may be null
     * @param notificationIcon            status bar icon from Android 5, a white silhouette
     * @param notificationBackgroundColor accent colour behind the icon
     * @param number                      count shown with the notification, 0 for none
     * @param notificationId              id to post under; the same id replaces that notification
     * @param intent                      what a tap opens; when null, targetClass is opened
     * @param targetClass                 activity opened when intent is null
     * @param extraFlags                  Intent.FLAG_* added to the intent
     * @param activateAlert               true plays the default sound, vibration and lights,
     *                                    false posts quietly
     */
    public static void sendNotificationCompatV2(Context context, String channelId,
                                                APENotificationChannel notificationChannel,
                                                int priority, int smallIcon, int largeIcon,
                                                Bitmap largeIconBitmap, int notificationIcon,
                                                int notificationBackgroundColor,
                                                String title, String text, int number,
                                                int notificationId, Intent intent,
                                                Class<?> targetClass, Integer[] extraFlags,
                                                boolean activateAlert) {
        // Channels exist only from Android 8; earlier versions take sound and priority from the
        // notification itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel.getNotificationChannel(context));
            }
        }

        Intent tapIntent = intent != null ? intent : new Intent(context, targetClass);
        if (extraFlags != null) {
            // Null entries in extraFlags are skipped instead of being unboxed.
            for (Integer flag : extraFlags) {
                if (flag != null) {
                    tapIntent.addFlags(flag);
                }
            }
        }
        // FLAG_UPDATE_CURRENT makes a PendingIntent that matches an earlier one take the new
        // extras instead of keeping the old ones.
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from Android 6 and is required when targeting Android 12 or
            // later.
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The notification id is the request code, so each notification keeps its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, tapIntent, pendingFlags);

        // decodeResource returns null for a resource it cannot decode, and the notification then
        // has no large icon.
        Bitmap largeIconImage = largeIconBitmap != null
                ? largeIconBitmap
                : BitmapFactory.decodeResource(context.getResources(), largeIcon);

        // The small icon switches at Android 5 because from then the status bar draws it as a
        // silhouette; the channelId is ignored below Android 8.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? notificationIcon : smallIcon)
                .setLargeIcon(largeIconImage)
                .setColor(notificationBackgroundColor)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(priority)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Zero or negative numbers leave the count unset.
        if (number > 0) {
            builder.setNumber(number);
        }
        if (activateAlert) {
            // DEFAULT_ALL covers sound, vibration and lights; on Android 8 and later the channel's
            // importance decides what actually plays.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        } else {
            // Clearing sound and vibration and alerting only once keeps a repost under the same id
            // silent as well.
            builder.setDefaults(0).setSound(null).setVibrate(null).setOnlyAlertOnce(true);
        }

        // notify replaces any notification already shown under this id.
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }
}
