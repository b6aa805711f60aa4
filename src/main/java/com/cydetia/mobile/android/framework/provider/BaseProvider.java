/*
 * Shared HTTP layer for server APIs. request URL-encodes a parameter map and sends it as the query
 * for GET or as a UTF-8 form body for POST. It adds the saved bearer token when one exists and
 * returns either a Gson-parsed object or an AppException. The calls block, so they belong on a
 * background thread such as MAsyncTask.doBackground.
 */
package com.cydetia.mobile.android.framework.provider;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.exception.ErrorCode;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 服务器接口的基类：表单参数发往 Configuration.getAuthHost 所指的服务器，应答为 JSON；
 * 已登录时带上 Authorization 头。非 2xx 应答抛出带状态码的 AppException。
 */
public abstract class BaseProvider {

	protected static final Gson gson = new Gson();
	protected Context mContext;

	public BaseProvider(Context context) {
		this.mContext = context;
	}

	protected <T> T get(String path, Map<String, ?> params, Type type) {
		return request("GET", path, params, type);
	}

	protected <T> T post(String path, Map<String, ?> params, Type type) {
		return request("POST", path, params, type);
	}

	protected <T> T request(String method, String path, Map<String, ?> params, Type type) {
		String query = encode(params);
		// Host and path are joined with no separator; OauthProvider's "/oauth/token" brings its
		// own slash.
		String url = Configuration.getAuthHost(mContext) + path;
		// Only GET puts parameters in the URL. An empty map, or one with only null values, adds no
		// "?".
		if ("GET".equals(method) && query.length() > 0) {
			url += "?" + query;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			// 10 s to connect and 20 s to read. A timeout throws SocketTimeoutException, an
			// IOException, so it becomes e9900.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// The token is read on every request, so one saved after login applies to the next
			// call without a new provider.
			String token = DJCacheUtil.readToken();
			if (token != null) {
				conn.setRequestProperty("Authorization", "Bearer " + token);
			}
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			// Sends the request and waits for the status line.
			int code = conn.getResponseCode();
			// For codes from 400 up the body comes from the error stream, which may be null; read
			// turns null into "".
			String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
			conn.disconnect();
			// Any status outside 200–299 becomes errorCode and responseCode, with the raw body as
			// the message, e.g. 404 gives 404 and 404.
			if (code < 200 || code >= 300) {
				throw new AppException(code, code, body, null);
			}
			// A null type or an empty body, e.g. a 204 reply, returns null. Malformed JSON throws
			// Gson's JsonSyntaxException, which is not caught here; MAsyncTask wraps it with code
			// 0.
			return type == null || body.length() == 0 ? null : gson.<T>fromJson(body, type);
		} catch (IOException e) {
			// Connection, write and read failures all map to e9900, with its description as the
			// message.
			throw new AppException(ErrorCode.e9900, e);
		}
	}

	private static String encode(Map<String, ?> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				// Null values are dropped, so {"a": null, "b": 1} encodes as "b=1".
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				try {
					// String.valueOf renders non-strings, e.g. Boolean true as "true". URLEncoder
					// writes spaces as "+", so "a b" becomes "a+b".
					sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				} catch (IOException e) {
					// Java guarantees UTF-8 support, so this branch is not expected to run.
					throw new IllegalStateException(e);
				}
			}
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		in.close();
		// The body is decoded as UTF-8, whatever charset the reply declares.
		return out.toString("UTF-8");
	}

	protected static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		// read returns -1 at end of stream. With a non-empty buffer it blocks rather than return
		// 0.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}
}
