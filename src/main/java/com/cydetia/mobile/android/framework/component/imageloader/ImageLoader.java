/*
 * Decodes a bitmap on the framework AsyncTask pool and sets it on the ImageView back on the main
 * thread. Strings starting with "http" open as URLs, so both http and https work. Anything else is
 * read as a file path.
 */
package com.cydetia.mobile.android.framework.component.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.cydetia.mobile.android.framework.handler.AsyncTask;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 在后台线程读取图片（http/https 地址或文件路径）并显示到 ImageView；读取失败时不改变 ImageView
 */
public class ImageLoader {

	public static void displayImage(final String uri, final ImageView imageView) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = uri.startsWith("http") ? new URL(uri).openStream() : new FileInputStream(uri.replace("file://", ""));
					// decodeStream gives null for data that is not an image, which onPostExecute
					// treats like a failed read.
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					return bitmap;
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}.execute();
	}
}
