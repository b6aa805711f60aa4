/*
 * Ties a system WebView to an error view and a host listener. A load error shows the error view,
 * retry reloads the stored address, and link clicks may be routed to the host. mUrl is fixed at
 * construction, so retry always reopens the address given there.
 */
package com.cydetia.view.other.component.webview.util;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydetia.view.app.view.NotifyErrorView;

/**
 * 系统 WebView 的页面回调：主页面加载出错时显示错误界面（重试重新打开该网址，返回交给
 * windowGoBack）；openNewTab 为 true 时，页面加载完成后点开的链接交给 onOpenUrlWithNewTab。
 */
public class DefaultWebViewClient extends WebViewClient {

	protected WebView mWebView;
	protected String mUrl;
	protected boolean openNewTab;
	protected IWebClientListener mListener;
	protected View mErrorView;
	private IRetryClickListener retryClickListener;

	public DefaultWebViewClient(WebView webView, String url, boolean openNewTab, IWebClientListener listener,
								View errorView, Context context) {
		this.mWebView = webView;
		this.mUrl = url;
		this.openNewTab = openNewTab;
		this.mListener = listener;
		this.mErrorView = errorView;
		// Retry and back are wired only for a NotifyErrorView. Any other view is shown on error
		// and never hidden by this class.
		if (errorView instanceof NotifyErrorView) {
			((NotifyErrorView) errorView).setOnRetryListener(new NotifyErrorView.OnRetryClickListener() {

				@Override
				public void onRetry() {
					// The error view is hidden before reloading so the page can show. If the load
					// fails again, onReceivedError makes it visible again.
					mErrorView.setVisibility(View.GONE);
					mWebView.loadUrl(mUrl);
					if (retryClickListener != null) {
						retryClickListener.onRetryClicked();
					}
				}
			});
			((NotifyErrorView) errorView).setOnBackListener(new NotifyErrorView.OnBackClickListener() {

				@Override
				public void onBack() {
					mListener.windowGoBack();
				}
			});
		}
	}

	public void setRetryClickListener(IRetryClickListener listener) {
		this.retryClickListener = listener;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Until the host reports loading finished, every navigation stays in this view, so
		// redirects during the first load are not sent to a new tab. After that, with openNewTab
		// set, each link goes to the host and is cancelled here.
		if (openNewTab && mListener.isLoadFinished()) {
			mListener.onOpenUrlWithNewTab(url);
			return true;
		}
		return false;
	}

	/**
	 * 只在主页面出错时调用
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		mErrorView.setVisibility(View.VISIBLE);
	}

	public interface IWebClientListener {
		void onOpenUrlWithNewTab(String url);

		boolean isLoadFinished();

		void windowGoBack();
	}

	public interface IRetryClickListener {
		void onRetryClicked();
	}
}
