/*
 * Tracks every live Activity in creation order through lifecycle callbacks registered in onCreate,
 * so exitApp can finish them all at once. It also holds a global flag that
 * BaseActivity.setStatusBar reads.
 */
package com.cydetia.mobile.android.base.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 应用基类：经 Activity 生命周期回调保存打开中的 Activity，exitApp 关闭它们
 */
public class BaseApplication extends Application {

	/**
	 * 状态栏文字是否用深色
	 */
	public static boolean isStatusBarFontColorBlack = false;

	/**
	 * Entries are added on create and removed only on destroy, so activities in the background
	 * stay listed until they are destroyed.
	 */
	protected LinkedList<Activity> aList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {
				aList.add(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				aList.remove(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			}
		});
	}

	/**
	 * 关闭所有打开中的 Activity
	 */
	public void exitApp() {
		// finish() later triggers onActivityDestroyed, which removes from aList. Looping over a
		// copy keeps those removals away from the iteration.
		Activity[] activities = aList.toArray(new Activity[0]);
		aList.clear();
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}
