/*
 * Turns parallel tag and value arrays either into a map for a request body or into an encoded
 * query string on a url.
 */
package com.cyrodor.network;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters given as two parallel arrays: tags[i] is the name of values[i]. Entries past
 * the end of the shorter array are ignored, and null arrays mean no parameters.
 */
public class APEParamUtil {

	/**
	 * The parameters as a map for a request body; empty when there are none.
	 */
	public static Map<String, String> getParamsMap(String[] tags, String[] values) {
		Map<String, String> params = new HashMap<>();
		if (tags != null && values != null) {
			// A repeated tag keeps its last value, and HashMap does not keep the order of the
			// arrays.
			for (int i = 0; i < Math.min(tags.length, values.length); i++) {
				params.put(tags[i], values[i]);
			}
		}
		return params;
	}

	/**
	 * The url with the parameters appended to its query string, encoded, e.g. ("http://a/b",
	 * {"q", "n"}, {"ni hao", "2"}) gives "http://a/b?q=ni%20hao&n=2". A null value is sent empty.
	 */
	public static String setRequestUriParams(String url, String[] tags, String[] values) {
		if (tags == null || values == null) {
			return url;
		}
		StringBuilder builder = new StringBuilder(url);
		char separator = url.contains("?") ? '&' : '?';
		for (int i = 0; i < Math.min(tags.length, values.length); i++) {
			builder.append(separator)
					.append(Uri.encode(tags[i]))
					.append('=')
					.append(values[i] != null ? Uri.encode(values[i]) : "");
			// Only the first appended pair uses the chosen separator; the rest join with '&'.
			separator = '&';
		}
		return builder.toString();
	}
}
