/*
 * Wraps PackageManager lookups: reading this app's version name and launching another installed
 * app.
 */
package com.cyrodor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Information about this and other installed apps.
 */
public class APEAppUtil {

    /**
     * The versionName of this app, or an empty text when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for the basic package info, which includes versionName; a null
            // versionName becomes empty text.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Starts the launcher activity of another installed app, with the extras if any; does nothing
     * when the package has none.
     */
    public static void openInstalledApp(Context context, String packageName, Bundle extras) {
        // Null when the package is not installed, has no launcher activity, or is not visible to
        // this app on Android 11 and later.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Needed because context may be a non-activity one, and it opens the other app in its own
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
