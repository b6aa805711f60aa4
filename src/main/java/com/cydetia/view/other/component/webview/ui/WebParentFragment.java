/*
 * Builds its WebView in code instead of inflating a layout. It reloads that view when the parent
 * asks for a forced refresh.
 */
package com.cydetia.view.other.component.webview.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.view.main.base.BaseFragment;

/**
 * 主页的网页标签页：在系统 WebView 中打开参数 "web_url"（标签菜单的页面）
 */
public class WebParentFragment extends BaseFragment {

	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// 页内链接仍在本页打开
		webView.setWebViewClient(new WebViewClient());
		// Arguments may be absent. A null or empty URL leaves the view blank instead of loading
		// anything.
		String url = getArguments() == null ? null : getArguments().getString("web_url");
		if (StringUtil.isNotEmpty(url)) {
			webView.loadUrl(url);
		}
		return webView;
	}

	public void refreshWeb() {
		// The view exists only after onCreateView, so a refresh requested earlier does nothing.
		if (webView != null) {
			webView.reload();
		}
	}

	@Override
	public void onForceRefresh() {
		refreshWeb();
	}
}
