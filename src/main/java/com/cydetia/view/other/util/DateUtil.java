/*
 * Formats the current moment in the device's default time zone. Locale.US keeps the digits ASCII
 * whatever the device language.
 */
package com.cydetia.view.other.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 今天，如 "2024-05-01"
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}
}
