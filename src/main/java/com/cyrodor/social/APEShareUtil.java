/*
 * Wraps share and open-link intents; every public method ends in start, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The profile openers try an
 * app-specific intent first and, on ActivityNotFoundException, retry with a plain web intent that
 * a browser can handle.
 */
package com.cyrodor.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sharing through the system share sheet, and opening social network profiles.
 *
 * Every method may be given the application context, so the intents get
 * FLAG_ACTIVITY_NEW_TASK when the context is not an activity.
 */
public class APEShareUtil {

    /**
     * Restricts the Instagram intent to that app, so the fallback runs when it is missing.
     */
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * The FileProvider that serves shared files has the authority "<package name>.fileprovider";
     * the manifest must declare it.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    public static void shareText(Context context, String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null chooser title leaves the system's default title; the flag in start is set on the
        // chooser intent.
        start(context, Intent.createChooser(intent, null));
    }

    /**
     * Shares a PNG file with a text. The file is handed over as a content:// uri of the app's
     * FileProvider, readable by the receiving app.
     */
    public static void shareImage(Context context, File file, String text, String subject) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Without this flag the receiving app could not open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, null));
    }

    /**
     * Opens the page in the Facebook app (pageUri such as "fb://page/ID"), or pageUrl in the
     * browser when the app is missing.
     */
    public static void openFacebookPage(Context context, String pageUri, String pageUrl) {
        openAppOrWeb(context, pageUri, pageUrl);
    }

    /**
     * Opens the user in the Twitter app (userUri such as "twitter://user?user_id=ID"), or userUrl
     * in the browser when the app is missing.
     */
    public static void openTwitterUser(Context context, String userUri, String userUrl) {
        openAppOrWeb(context, userUri, userUrl);
    }

    /**
     * Opens the profile url in the Instagram app, or in the browser when the app is missing.
     */
    public static void openInstagramProfile(Context context, String profileUrl) {
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(profileUrl));
        app.setPackage(INSTAGRAM_PACKAGE);
        try {
            start(context, app);
        } catch (ActivityNotFoundException e) {
            // Same url without a package, so any app that handles the url can open it.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(profileUrl)));
        }
    }

    private static void openAppOrWeb(Context context, String appUri, String webUrl) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)));
        } catch (ActivityNotFoundException e) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
