/*
 * Downloads a URL to a file with HttpURLConnection, streams the body into dirPath/fileName and
 * returns that File. AdUtil uses it for the ad image.
 */
package com.cydetia.view.main.provider;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.exception.ErrorCode;
import com.cydetia.mobile.android.framework.provider.BaseProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件接口
 */
public class FileProvider extends BaseProvider {

	public FileProvider(Context context) {
		super(context);
	}

	/**
	 * 下载 url 所指的文件，保存为 dirPath/fileName
	 */
	public File downloadFile(String url, String dirPath, String fileName) {
		File file = new File(dirPath, fileName);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Allows 10 seconds to connect and 20 seconds between reads.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			int code = conn.getResponseCode();
			// Any status outside 200–299, such as 404 or 304, throws an AppException that carries
			// the code, before the file is opened.
			if (code < 200 || code >= 300) {
				throw new AppException(code, code, conn.getResponseMessage(), null);
			}
			// Both streams close even when copying fails, and FileOutputStream replaces an
			// existing file.
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				copy(in, out);
			}
			conn.disconnect();
			return file;
		} catch (IOException e) {
			// I/O failures become an AppException with ErrorCode.e9900, and a partly written file
			// may remain.
			throw new AppException(ErrorCode.e9900, e);
		}
	}
}
