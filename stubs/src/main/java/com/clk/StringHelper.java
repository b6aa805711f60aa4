// Stand-in for the com.clk library (not served by any registry): only what the app calls.
package com.clk;

public class StringHelper {

	/**
	 * True when the string is null or has no characters.
	 */
	public static boolean isNullOrEmpty(String value) {
		return null == value || value.length() == 0;
	}
}
