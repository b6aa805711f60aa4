/*
 * Reuses the parent's support check and UI-thread dispatch for the system WebView. The overrides
 * only add the android.webkit annotation and delegate to the parent.
 */
package com.cydetia.view.other.component.webview.manager.def;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 页面脚本以 "dj" 调用的接口（系统 WebView）：与 DJJavascriptImpl 相同，方法带系统 WebView 要求的注解。
 */
public abstract class DJJavascriptImplOriginal extends DJJavascriptImpl {

	protected WebView mWebView;

	public DJJavascriptImplOriginal(Activity activity, WebView webView) {
		// The parent's mXWalkView stays null here. setupSupportMethod runs inside super before
		// mWebView is assigned, so it sees mWebView as null.
		super(activity, null);
		this.mWebView = webView;
	}

	@Override
	@JavascriptInterface
	public void showReadList(String params) {
		super.showReadList(params);
	}

	@Override
	@JavascriptInterface
	public void showPraiseList(String params) {
		super.showPraiseList(params);
	}

	@Override
	@JavascriptInterface
	public void showCommentList(String params) {
		super.showCommentList(params);
	}
}
