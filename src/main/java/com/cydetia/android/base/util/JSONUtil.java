/*
 * Converts between JSON text and objects through one shared Gson instance that every caller
 * reuses.
 */
package com.cydetia.android.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转（Gson）
 */
public class JSONUtil {

	private static final Gson gson = new Gson();

	/**
	 * json 为 null 时返回 null
	 */
	public static <T> T parseJSON(String json, Type type) {
		// type may be a Class or a generic Type, so wrappers such as MReturnData<T> parse with
		// their content type.
		return gson.fromJson(json, type);
	}

	public static String toJSON(Object object) {
		return gson.toJson(object);
	}
}
