/*
 * Answers connectivity questions from ConnectivityManager's active network; both public checks
 * share getActiveNetworkInfo and treat a missing service or no active network as not connected.
 */
package com.cyrodor.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network connection.
 */
public class APEConnectivityUtil {

	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * True only when the active connection is Wi-Fi, so downloads can avoid mobile data.
	 */
	public static boolean isConnectedWifi(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A connected mobile network returns false here but true in isConnected.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when the service is unavailable or no network is active; callers test it before
		// use.
		return manager != null ? manager.getActiveNetworkInfo() : null;
	}
}
