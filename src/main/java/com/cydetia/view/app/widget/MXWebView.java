/*
 * Wraps a system WebView that fills this frame; the constructor builds the WebView and its
 * MXWebSettings together, so both exist for the view's whole life. Loading, navigation, download
 * and clearing calls go straight to that WebView, and onDestroy ends it.
 */
package com.cydetia.view.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.xwalk.core.XWalkView;

import java.util.Map;

/**
 * 网页容器：包着系统 WebView（Crosswalk 引擎不在本应用中，getxWalkView() 总为 null），
 * 页面、脚本和清理都经它转给 WebView。
 */
public class MXWebView extends FrameLayout {

	private WebView webView;
	private MXWebSettings settings;

	public MXWebView(Context context) {
		// Delegates with null attributes, so both constructors share one setup.
		this(context, null);
	}

	public MXWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		settings = new MXWebSettings(webView.getSettings());
	}

	public XWalkView getxWalkView() {
		return null;
	}

	public WebView getWebView() {
		return webView;
	}

	public MXWebSettings getSettings() {
		return settings;
	}

	/**
	 * 打开网址（headers 可为 null）；"javascript:" 开头的网址作为脚本在当前页面中执行。
	 */
	public void load(String url, Map<String, String> headers) {
		// url must not be null, since startsWith is called on it directly.
		if (url.startsWith("javascript:")) {
			// For example, "javascript:init()" runs "init()"; the result is dropped because no
			// callback is given.
			webView.evaluateJavascript(url.substring("javascript:".length()), null);
		} else if (headers == null) {
			webView.loadUrl(url);
		} else {
			webView.loadUrl(url, headers);
		}
	}

	public String getUrl() {
		return webView.getUrl();
	}

	public void goBack() {
		webView.goBack();
	}

	/**
	 * Adapts the platform listener to MXDownloadListener and passes every argument through
	 * unchanged.
	 */
	public void setDownloadListener(final MXDownloadListener listener) {
		webView.setDownloadListener(new android.webkit.DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
										long contentLength) {
				listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
			}
		});
	}

	public void stopLoading() {
		webView.stopLoading();
	}

	public void clearFormData() {
		webView.clearFormData();
	}

	public void clearHistory() {
		webView.clearHistory();
	}

	/**
	 * After WebView.destroy, the wrapped WebView must not be used again.
	 */
	public void onDestroy() {
		webView.destroy();
	}

	public interface MXDownloadListener {
		void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
	}
}
