/*
 * Holds a single shared Gson instance that other code reuses for JSON conversion.
 */
package com.cydetia.view.feed.util;

import com.google.gson.Gson;

public class FeedUtil {

	public static Gson gson = new Gson();
}
