/*
 * Holds the settings for one notification channel and turns them into an Android
 * NotificationChannel on API 26 and up. The constructor captures every setting once, and
 * getNotificationChannel copies them onto a new platform channel each time it is called. It adds a
 * custom sound only when a positive resource id was given. getDefaultNotificationChannel builds a
 * fixed fallback channel without needing an instance. Neither method registers the channel, so the
 * caller still has to pass the result to NotificationManager.createNotificationChannel before it
 * takes effect.
 */
package com.cyrodor.notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * This Class should allow the user to configure custom Notification Channels
 */

public class APENotificationChannel {

    private final String channelId;
    private final String category;
    private final String channelDescription;
    /**
     * Expected to be one of the NotificationManager.IMPORTANCE_* constants; it is passed unchanged
     * to the platform channel.
     */
    private final int notificationManagerImportance;
    /**
     * Raw resource id of the channel sound; any value of 0 or below leaves the channel with the
     * system default sound.
     */
    private int soundResource;
    private final boolean enableLights;
    private final int lightsColor;
    private final boolean enableVibration;
    /**
     * Alternating off and on durations in milliseconds; null leaves the platform's default pattern
     * in place.
     */
    private final long [] vibrationPattern;

    /**
     * Read as off/on pairs in milliseconds: no delay, vibrate one second, no delay, vibrate one
     * second again.
     */
    private static final long[] VIBRATION_DEFAULT = new long[] {0, 1000, 0, 1000};

    public APENotificationChannel(@NonNull String channelId,
                                  @NonNull String category,
                                  @NonNull String channelDescription,
                                  int notificationManagerImportance,
                                  int soundResource,
                                  boolean enableLights,
                                  int lightsColor,
                                  boolean enableVibration,
                                  long [] vibrationPattern) {
        super();
        this.channelId = channelId;
        this.category = category;
        this.channelDescription = channelDescription;
        this.notificationManagerImportance = notificationManagerImportance;
        this.soundResource = soundResource;
        this.enableLights = enableLights;
        this.lightsColor = lightsColor;
        this.enableVibration = enableVibration;
        this.vibrationPattern = vibrationPattern;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel getDefaultNotificationChannel() {

        String channelId = "Default";
        String category = "Default";
        String channelDescription = "Default";
        int notificationManagerImportance = NotificationManager.IMPORTANCE_DEFAULT;

        // The category string is used as the user-visible channel name, so the id and the name are
        // both "Default".
        NotificationChannel notificationChannel = new NotificationChannel(channelId, category, notificationManagerImportance);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.WHITE);
        notificationChannel.setVibrationPattern(VIBRATION_DEFAULT);
        notificationChannel.enableVibration(true);

        return notificationChannel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel getNotificationChannel(Context context) {

        // As in the default channel, category becomes the channel name the user sees in system
        // settings.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, category, notificationManagerImportance);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.enableLights(enableLights);
        notificationChannel.setLightColor(lightsColor);

        if (vibrationPattern != null) {
            notificationChannel.setVibrationPattern(vibrationPattern);
        }

        notificationChannel.enableVibration(enableVibration);

        if (soundResource > 0) {


            // The Uri uses the application context's package name, so the resource must belong to
            // this app's package. USAGE_ALARM makes the system treat the sound as an alarm for
            // routing and volume.
            notificationChannel.setSound(Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + soundResource),
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build());
        }

        return notificationChannel;
    }

}
