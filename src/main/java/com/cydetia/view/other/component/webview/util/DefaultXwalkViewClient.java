/*
 * Gives a Crosswalk view the same error-view wiring as DefaultWebViewClient. Retry hides the error
 * view and notifies retryClickListener, and back goes to the host. Its listener interfaces extend
 * that class's, so one host implementation can serve both clients.
 */
package com.cydetia.view.other.component.webview.util;

import android.content.Context;
import android.view.View;

import com.cydetia.view.app.view.NotifyErrorView;

import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkView;

/**
 * Crosswalk 页面的加载回调（Crosswalk 为替身，不加载页面）：错误界面的重试隐藏错误界面并通知
 * IRetryClickListener，返回交给 windowGoBack。
 */
public class DefaultXwalkViewClient extends XWalkResourceClient {

	protected IWebClientListener mListener;
	protected View mErrorView;
	private IRetryClickListener retryClickListener;

	public DefaultXwalkViewClient(XWalkView xWalkView, String url, boolean openNewTab, IWebClientListener listener,
								  View errorView, Context context) {
		super(xWalkView);
		this.mListener = listener;
		this.mErrorView = errorView;
		// Only a NotifyErrorView gets retry and back handling; any other view is stored but never
		// changed here.
		if (errorView instanceof NotifyErrorView) {
			((NotifyErrorView) errorView).setOnRetryListener(new NotifyErrorView.OnRetryClickListener() {

				@Override
				public void onRetry() {
					// The view is hidden before the optional listener is told, so the listener
					// sees the page area uncovered.
					mErrorView.setVisibility(View.GONE);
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

	/**
	 * Empty subtype, so any implementation of it is also a
	 * DefaultWebViewClient.IWebClientListener.
	 */
	public interface IWebClientListener extends DefaultWebViewClient.IWebClientListener {
	}

	public interface IRetryClickListener extends DefaultWebViewClient.IRetryClickListener {
	}
}
