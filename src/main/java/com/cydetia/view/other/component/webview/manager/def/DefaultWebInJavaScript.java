/*
 * Declares the same two callbacks as the Crosswalk variant, annotated for android.webkit, which
 * exposes only annotated methods to script.
 */
package com.cydetia.view.other.component.webview.manager.def;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 页面脚本以 "injs" 调用的接口（系统 WebView）：页面把描述和 App 参数交给持有页面的界面。
 */
public abstract class DefaultWebInJavaScript {

	protected Activity mActivity;

	public DefaultWebInJavaScript(Activity activity) {
		this.mActivity = activity;
	}

	@JavascriptInterface
	public abstract void getWebDesc(String webDesc);

	@JavascriptInterface
	public abstract void getWebParam(String webParam);
}
