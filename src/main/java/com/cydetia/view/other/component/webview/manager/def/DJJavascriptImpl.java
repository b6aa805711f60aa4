/*
 * Dispatches the three list requests a page script can make through Crosswalk. Each entry point
 * passes a fixed name to call. That name is checked against supportMethods and then picks which
 * ...In handler gets the parsed JSFeedParam.
 */
package com.cydetia.view.other.component.webview.manager.def;

import android.app.Activity;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.view.other.component.webview.model.js.JSFeedParam;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkView;

import java.util.HashSet;
import java.util.Set;

/**
 * 页面脚本以 "dj" 调用的接口（Crosswalk）。页面传来的 JSON 解析成 JSFeedParam 后，在界面线程交给
 * 对应的 ...In 方法；只有 setupSupportMethod 登记过的方法才会应答。
 */
public abstract class DJJavascriptImpl {

	protected Activity mActivity;
	protected XWalkView mXWalkView;
	/**
	 * Filled by setupSupportMethod. When a name is missing here, call returns before parsing
	 * anything, so the page gets no response.
	 */
	private Set<String> supportMethods = new HashSet<>();

	public DJJavascriptImpl(Activity activity, XWalkView xWalkView) {
		this.mActivity = activity;
		this.mXWalkView = xWalkView;
		// This runs inside the superclass constructor, so a subclass override executes before that
		// subclass's own field initializers and constructor body.
		setupSupportMethod();
	}

	/**
	 * 登记本页面支持的方法名（调用 addSupportMethods）。
	 */
	public abstract void setupSupportMethod();

	public void addSupportMethods(Set<String> methods) {
		supportMethods.addAll(methods);
	}

	public abstract void showReadListIn(JSFeedParam feedParam);

	public abstract void showPraiseListIn(JSFeedParam feedParam);

	public abstract void showCommentListIn(JSFeedParam feedParam);

	@JavascriptInterface
	public void showReadList(String params) {
		call("showReadList", params);
	}

	@JavascriptInterface
	public void showPraiseList(String params) {
		call("showPraiseList", params);
	}

	@JavascriptInterface
	public void showCommentList(String params) {
		call("showCommentList", params);
	}

	private void call(final String method, String params) {
		if (!supportMethods.contains(method)) {
			return;
		}
		// The JSON is parsed on the caller's thread. Only the dispatch below moves to the UI
		// thread, and the Runnable captures this same feedParam.
		final JSFeedParam feedParam = JSONUtil.parseJSON(params, JSFeedParam.class);
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if ("showReadList".equals(method)) {
					showReadListIn(feedParam);
				} else if ("showPraiseList".equals(method)) {
					showPraiseListIn(feedParam);
				} else {
					showCommentListIn(feedParam);
				}
			}
		});
	}
}
