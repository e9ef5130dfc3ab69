package com.pelvaro.wing.util;

import java.util.Map;

/**
 * Contains static helper methods for Maps.
 *
 *
 */
public final class Maps 
{
	private Maps() { }
	
	/**
	 * Pulls an object from the map, and typecasts it to a string or returns the specified default value
	 * if it isn't a String. Note that this method isn't used as a convenience method to invoke toString always.
	 */
	public static String getString(Map params, Object key, String defaultValue)
	{
		// A missing key, a null value or any non-String value all return defaultValue. No toString
		// conversion is attempted.
		final Object o = params.get(key);
		if (o instanceof String) {
			return (String) o;
		} else {
			return defaultValue;
		}
	}
}
