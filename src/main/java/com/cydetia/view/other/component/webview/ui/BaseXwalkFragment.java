/*
 * Fixes the setup order of a page. onCreateView first stores the activity, context and skin
 * manager, then inflates the layout, then runs the four setup hooks, so each hook can use fields
 * set before it. Clicks from any view that has this fragment as its listener go to onClickEvent.
 * errorHandler is bound to the main looper, so any thread can post an AppException to it and have
 * the message shown as a toast.
 */
package com.cydetia.view.other.component.webview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.activity.ProgressLoading;
import com.cydetia.mobile.android.framework.component.dialog.DialogUtil;
import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.mobile.android.tools.log.MLogger;
import com.cydetia.view.main.base.BaseFragment;
import com.cydetia.view.other.component.skin.SkinManager;

/**
 * 网页类页面的基类：onCreateView 载入 getContentView() 的布局，再依次调用 initData → findView →
 * setListener → processLogic；点击交给 onClickEvent；回到前台时记录页面访问。
 */
public abstract class BaseXwalkFragment extends BaseFragment implements View.OnClickListener {

	protected Activity mActivity;
	protected Context mContext;
	protected SkinManager skinManager;
	/**
	 * Set only in onCreateView. findViewById below searches it, so calling findViewById before
	 * then throws a NullPointerException.
	 */
	private View rootView;

	/**
	 * 显示出错信息：消息的 obj 为 AppException
	 */
	protected Handler errorHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be an AppException, because any other object fails the cast. An empty
			// message shows no toast.
			String message = ((AppException) msg.obj).getMessage();
			if (StringUtil.isNotEmpty(message)) {
				showShortToast(message);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		mContext = mActivity;
		skinManager = SkinManager.getInstance(mContext);
		// attachToRoot is false because the view is returned and the fragment manager adds it to
		// container.
		rootView = inflater.inflate(getContentView(), container, false);
		// initData runs before findView, so it cannot use views found there yet. setListener and
		// processLogic run with both data and views ready.
		initData(savedInstanceState);
		findView();
		setListener();
		processLogic();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logged on every resume, not only on first display, so coming back from another screen
		// counts as another page view. The label is the page ID and tag name joined by a space.
		MLogger.onEvent(mContext, "PageView", getPageID() + " " + getTagName());
	}

	protected abstract int getContentView();

	protected abstract void initData(Bundle savedInstanceState);

	protected abstract void findView();

	protected abstract void setListener();

	protected abstract void processLogic();

	public abstract void onClickEvent(View v);

	/**
	 * 统计用的页面标识
	 */
	public abstract String getPageID();

	/**
	 * 网页页面的种类
	 */
	public abstract String getTagName();

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	public void progressShow(String message, boolean cancelable) {
		ProgressLoading.progressShow(mActivity, message, cancelable);
	}

	public void progressHide() {
		ProgressLoading.progressHide();
	}

	public void showShortToast(String message) {
		ToastUtil.showMessage(mContext, message);
	}

	/**
	 * 不可取消的确认框
	 */
	public void showConfirmPrompt(String title, String message, String negativeText, DialogInterface.OnClickListener negativeListener,
								  String positiveText, DialogInterface.OnClickListener positiveListener) {
		DialogUtil.showAlert(mActivity, title, message, negativeText, negativeListener, positiveText, positiveListener, false);
	}
}
