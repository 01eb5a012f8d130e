package com.cyrodor.chineseandroidlibrary.notifications;

import android.annotation.SuppressLint;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

/**
 * OneSignal notification extender.
 * Leaves every received notification to OneSignal's default display.
 */
@SuppressLint("Registered")
public class NotificationReceivedHandler extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Returning false tells OneSignal this handler did not display the notification, so
        // OneSignal shows it itself as usual.
        return false;
    }

}
