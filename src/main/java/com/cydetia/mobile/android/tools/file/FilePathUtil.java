/*
 * Finds the app-specific files directory. getExternalFilesDir(null) gives its external root, or
 * null when external storage is unavailable, and then the internal folder is used.
 */
package com.cydetia.mobile.android.tools.file;

import android.content.Context;

import com.cydetia.view.other.context.GlobalApplication;

import java.io.File;

/**
 * 应用文件目录
 */
public class FilePathUtil {

	/**
	 * 外部存储上的应用文件目录；外部存储不可用时为内部的应用文件目录
	 */
	public static String getOpenFolder() {
		Context context = GlobalApplication.getContext();
		File folder = context.getExternalFilesDir(null);
		return (folder != null ? folder : context.getFilesDir()).getAbsolutePath();
	}
}
