/*
 * Thin pass-through to the WebSettings captured at construction: every setter and getter forwards
 * at once and nothing is stored here, so changes act on the owning WebView immediately.
 */
package com.cydetia.view.app.widget;

import android.webkit.WebSettings;

/**
 * MXWebView 的设置，转给系统 WebView 的 WebSettings。
 */
public class MXWebSettings {

	/**
	 * Comes from the WebView's getSettings in MXWebView.
	 */
	private WebSettings settings;

	public MXWebSettings(WebSettings settings) {
		this.settings = settings;
	}

	public void setSupportZoom(boolean support) {
		settings.setSupportZoom(support);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		settings.setJavaScriptEnabled(enabled);
	}

	public void setBuiltInZoomControls(boolean enabled) {
		settings.setBuiltInZoomControls(enabled);
	}

	public void setUseWideViewPort(boolean use) {
		settings.setUseWideViewPort(use);
	}

	public String getUserAgentString() {
		return settings.getUserAgentString();
	}

	public void setUserAgentString(String userAgent) {
		settings.setUserAgentString(userAgent);
	}
}
