/*
 * Null-tolerant string checks, plus an underscore joiner for building composite keys.
 */
package com.cydetia.android.base.util;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * null、空串或只含空白字符
	 */
	public static boolean isBlank(String str) {
		// trim drops every char up to U+0020, so " \t " counts as blank.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * 用下划线连接各段，如 ("p1", "c1", "PersonUpgrade") → "p1_c1_PersonUpgrade"
	 */
	public static String makeupStringWithUnderline(String... parts) {
		// Parts are appended as given, so ("a", "", "b") gives "a__b", a null part becomes "null",
		// and an empty first part adds no separator: ("", "b") gives "b".
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (sb.length() > 0) {
				sb.append('_');
			}
			sb.append(part);
		}
		return sb.toString();
	}
}
