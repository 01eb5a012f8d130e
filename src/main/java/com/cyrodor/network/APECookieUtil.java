/*
 * Stores and reads back a session cookie taken from the Set-Cookie response header, in one of two
 * stores: preferences reached through a Context, or an APEModulePreferences instance. Both save
 * methods keep the value only when it is non-empty and contains the text "domain", and both stores
 * use the key "Cookie". The getCookieHeader variants wrap a loaded or given value into a one-entry
 * map, ready to be returned as request headers.
 */
package com.cyrodor.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.cyrodor.sharedpreferences.APEModulePreferences;
import com.cyrodor.sharedpreferences.APESharedPreferencesV2Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Util for menage the cookies session.
 */
@SuppressLint("InlinedApi")
public class APECookieUtil
{
	/**
	 * Cookie saves and loads are logged at info level, without the cookie values.
	 */
	private static final String TAG = APECookieUtil.class.getSimpleName();
	/**
	 * One string serves as both the storage key and the request header name that getCookieHeader
	 * builds.
	 */
	private static final String COOKIE_KEY = "Cookie";
	private static final String SET_COOKIE_KEY = "Set-Cookie";
	private static final String DOMAIN = "domain";

	/******************************* SharedPreferencesV2 **********************************/
	public static void saveCookie(Context context, Map<String, String> headers)
	{
		if(context!=null && headers!=null)
		{
			String cookie = headers.get(SET_COOKIE_KEY);
			
			if(cookie!=null && cookie.length() > 0)
			{
				// A value without "domain" is dropped silently, so any cookie saved earlier stays
				// in place.
				if(cookie.contains(DOMAIN))
				{
					APESharedPreferencesV2Util.savePreference(context, COOKIE_KEY, cookie);
					Log.i(TAG,">>> Cookie saved <<<");
				}
			}
		}
	}
	
	public static String getCookie(Context context)
	{
		try 
		{
			// The log line is written before the load, so it appears even when loading then throws
			// and "" is returned.
			Log.i(TAG,">>> Cookie loaded <<<");
			return APESharedPreferencesV2Util.loadValue(context, COOKIE_KEY);
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public static boolean deleteCookie(Context context)
	{
		Log.i(TAG,">>> Cookie deleted <<<");
		APESharedPreferencesV2Util.deletePreference(context, COOKIE_KEY);
		return true;
	}

	/******************************* APEModulePreferences **********************************/
	public static void saveCookie(APEModulePreferences prefs, Map<String, String> headers)
	{
		if(prefs!=null && headers!=null)
		{
			String cookie = headers.get(SET_COOKIE_KEY);

			if(cookie!=null && cookie.length() > 0)
			{
				if(cookie.contains(DOMAIN))
				{
					prefs.put(COOKIE_KEY, cookie);
					Log.i(TAG,">>> Cookie saved <<<");
				}
			}
		}
	}

	public static String getCookie(APEModulePreferences prefs)
	{
		// A null prefs gives "" without logging.
		if(prefs!=null) {
			try {
				Log.i(TAG, ">>> Cookie loaded <<<");
				return prefs.getString(COOKIE_KEY);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/************************************** HEADERS *****************************************/
	public static Map<String, String> getCookieHeader(Context context)
	{
		Map<String, String> headers = new HashMap<>();
		// The entry is always present, even when the loaded value is empty.
		headers.put(COOKIE_KEY, getCookie(context));
		return headers;
	}

	public static Map<String, String> getCookieHeader(String cookie)
	{
		Map<String, String> headers = new HashMap<>();
		headers.put(COOKIE_KEY, cookie);
		return headers;
	}

	public static Map<String, String> getCookieHeader(APEModulePreferences prefs)
	{
		Map<String, String> headers = new HashMap<>();
		headers.put(COOKIE_KEY, getCookie(prefs));
		return headers;
	}
}
