/*
 * Starts an ACTION_VIEW intent for a url through the given activity, leaving the choice of app to
 * the system.
 */
package com.cyrodor.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web and store links.
 */
public class APEWebUtil {

	/**
	 * Opens the url in the app that handles it: the browser, or the store for market:// links.
	 * With no such app installed, startActivity throws ActivityNotFoundException.
	 */
	public static void openUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
