/*
 * Turns the platform's multi-file chooser callback into a single-Uri callback, so subclasses deal
 * with one file at a time.
 */
package com.cydetia.view.other.component.webview.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 系统 WebView 的界面回调：页面要选文件时，把选择意图和回传结果的回调交给 chooseFile。
 */
public abstract class DefaultWebChromeClient extends WebChromeClient {

	/**
	 * 选好文件后以其 Uri（未选为 null）调用 uriValueCallback.onReceiveValue。
	 */
	public abstract void chooseFile(ValueCallback<Uri> uriValueCallback, Intent intent);

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
									 FileChooserParams fileChooserParams) {
		chooseFile(new ValueCallback<Uri>() {

			@Override
			public void onReceiveValue(Uri value) {
				// Wraps one chosen Uri in a one-element array. A null passes through as null,
				// which tells the WebView the choice was cancelled.
				filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
			}
		}, fileChooserParams.createIntent());
		// Returning true claims the chooser request, so the callback must be called exactly once,
		// even on cancel.
		return true;
	}
}
