/*
 * Base class for app screens that logs a "PageView" event with getPageID() through MLogger on
 * every onResume, unless setCanLog(false) was called.
 */
package com.cydetia.view.main.base;

import android.view.View;

import com.cydetia.mobile.android.framework.activity.BaseActivity;
import com.cydetia.mobile.android.tools.log.MLogger;

/**
 * 应用页面的基类：回到前台时记录页面访问（setCanLog(false) 关闭）
 */
public abstract class CydetiaBaseActivity extends BaseActivity {

	/**
	 * Logging is on by default, and the flag is read at each resume, so a change affects only
	 * later resumes.
	 */
	private boolean canLog = true;

	public void setCanLog(boolean canLog) {
		this.canLog = canLog;
	}

	/**
	 * 页面自定义的视图：为系统栏留出空间
	 */
	protected void addCustomViews(View... views) {
		for (View view : views) {
			view.setFitsSystemWindows(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (canLog) {
			MLogger.onEvent(this, "PageView", getPageID());
		}
	}
}
