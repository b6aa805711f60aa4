/*
 * Template for screens. onCreate drives the subclass hooks in a fixed order. Clicks on views that
 * use this activity as their listener reach onClickEvent. A main-thread Handler turns AppException
 * messages into toasts. A static field points at the current page so static helpers can reach its
 * window. A waiting dialog opened through ProgressLoading is closed when the page that opened it
 * is destroyed.
 */
package com.cydetia.mobile.android.framework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.BaseApplication;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.component.dialog.DialogUtil;
import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.context.GlobalApplication;

/**
 * 页面基类：onCreate 依次调用 loadLayout → findView → addCutomeViews → setListener → processLogic，再设置状态栏；
 * 点击交给 onClickEvent。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * 最近创建或回到前台的页面
	 */
	public static Activity activity;

	/**
	 * Resolved at runtime, so it names the concrete subclass, not BaseActivity.
	 */
	protected final String TAG = getClass().getSimpleName();
	protected Context mContext;
	protected GlobalApplication mApplication;
	protected CacheAppData cacheApp = new CacheAppData();
	private boolean swipeBackEnable = true;

	/**
	 * 显示出错信息：消息的 obj 为 AppException
	 */
	protected Handler errorHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// obj must be an AppException, as DefaultDataCallbackHandler.onError sends it. A null
			// or empty message shows nothing, e.g. new AppException(3000) from the int
			// constructor, which passes a null message.
			String message = ((AppException) msg.obj).getMessage();
			if (StringUtil.isNotEmpty(message)) {
				ToastUtil.showMessage(mContext, message);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the hooks run, so a static setStatusBar(Integer) called from them already
		// targets this page.
		activity = this;
		mContext = this;
		// The cast requires the application class to be GlobalApplication, otherwise
		// ClassCastException.
		mApplication = (GlobalApplication) getApplication();
		// Order matters: findView can find views only after loadLayout sets the content, and
		// setListener and processLogic use the references findView stored.
		loadLayout();
		findView();
		addCutomeViews();
		setListener();
		processLogic();
		// Runs after every hook, so a setTitleBarPadding override can adjust views that are
		// already found.
		setStatusBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A later page may have replaced the static field; coming back to the front makes this
		// page the target again.
		activity = this;
	}

	@Override
	protected void onDestroy() {
		// Hides the dialog only if this page opened it, so a dialog shown by another page stays.
		// This runs before super.onDestroy.
		ProgressLoading.progressHide(this);
		super.onDestroy();
	}

	protected abstract void loadLayout();

	protected abstract void findView();

	protected abstract void setListener();

	protected abstract void processLogic();

	protected abstract void onClickEvent(View v);

	@Override
	public void onClick(View v) {
		// Subclasses pass this activity to setOnClickListener and branch on v in onClickEvent.
		onClickEvent(v);
	}

	/**
	 * 在 findView 之后加入页面自定义的视图
	 */
	protected void addCutomeViews() {
	}

	/**
	 * 统计用的页面标识
	 */
	public String getPageID() {
		// Simple class name, e.g. a subclass named LoginActivity gives "LoginActivity".
		return getClass().getSimpleName();
	}

	public void progressShow(String message, boolean cancelable) {
		ProgressLoading.progressShow(this, message, cancelable);
	}

	public void progressHide() {
		// Hides whatever dialog ProgressLoading holds, even one opened by another page, unlike the
		// Context-checked hide in onDestroy.
		ProgressLoading.progressHide();
	}

	/**
	 * 不可取消的确认框
	 */
	public void showConfirmPrompt(String title, String message, String negativeText, DialogInterface.OnClickListener negativeListener,
			String positiveText, DialogInterface.OnClickListener positiveListener) {
		// With cancelable false, back or an outside touch does not close the dialog. A null button
		// text leaves that button out.
		DialogUtil.showAlert(this, title, message, negativeText, negativeListener, positiveText, positiveListener, false);
	}

	/**
	 * 是否允许滑动返回
	 */
	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	/**
	 * 状态栏用主题的标题栏颜色，按配置用深色文字，再为内容预留状态栏空间
	 */
	public void setStatusBar() {
		// No "titleBackGroundColor" entry leaves the status bar color the window theme gave it.
		Integer color = ThemeEngine.currentColorPro.get("titleBackGroundColor");
		if (color != null) {
			getWindow().setStatusBarColor(color);
		}
		if (BaseApplication.isStatusBarFontColorBlack) {
			// setSystemUiVisibility replaces all flags with this one; without it the status bar
			// text stays light.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setTitleBarPadding();
	}

	/**
	 * 当前页面的状态栏改用 color（ARGB）；color 为 null 时不变
	 */
	public static void setStatusBar(Integer color) {
		// Does nothing until some BaseActivity has been created.
		if (activity != null && color != null) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * 内容延伸到状态栏下的页面在此为状态栏预留空间
	 */
	public void setTitleBarPadding() {
	}

	public int getStatusBarHeight() {
		// Looks up the platform's status_bar_height dimension by name and converts it to pixels,
		// e.g. 24dp at density 3.0 gives 72.
		return getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
	}
}
