/*
 * Immutable key and value pair: both fields are final, set once by the constructor, and exposed
 * through getters only.
 */
package com.cyrodor.network;

/**
 * One text part of a multipart request.
 */
public class APEKeyValue {

	private final String key;
	private final String value;

	public APEKeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	/**
	 * May be null; the request sends null and "null" as empty text.
	 */
	public String getValue() {
		return value;
	}
}
