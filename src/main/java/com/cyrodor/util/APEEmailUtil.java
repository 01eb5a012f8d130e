/*
 * Builds a mailto intent with address, subject and body extras and shows it through a titled
 * chooser.
 */
package com.cyrodor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * E-mail helpers.
 */
public class APEEmailUtil {

    /**
     * Opens a new e-mail in the user's choice of e-mail app, addressed and filled in.
     *
     * @param chooserTitle title of the app chooser
     */
    public static void createEmail(Activity activity, String chooserTitle, String subject, String body, String emailAddress) {
        // ACTION_SENDTO with a mailto: uri limits the choice to e-mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
