/*
 * Singleton that stops the car location service whose Intent GlobalApplication holds. It keeps the
 * application context, and stopLocation casts that context to GlobalApplication, so the app's
 * Application class must be GlobalApplication.
 */
package com.cydetia.view.main.service;

import android.content.Context;
import android.content.Intent;

import com.cydetia.view.other.context.GlobalApplication;

/**
 * 车辆定位：定位服务的 Intent 由 GlobalApplication 记着
 */
public class CarLocationUtils {

	private static CarLocationUtils instance;
	private Context mContext;

	private CarLocationUtils(Context context) {
		// Keeping the application context means the singleton does not hold on to the calling
		// activity.
		mContext = context.getApplicationContext();
	}

	public static synchronized CarLocationUtils getInstance(Context context) {
		if (instance == null) {
			instance = new CarLocationUtils(context);
		}
		return instance;
	}

	/**
	 * 停止正在运行的车辆定位服务
	 */
	public void stopLocation() {
		GlobalApplication application = (GlobalApplication) mContext;
		Intent intent = application.getCarLocationIntent();
		if (intent != null) {
			mContext.stopService(intent);
			// Clearing the stored Intent makes a second call do nothing.
			application.setCarLocationIntent(null);
		}
	}
}
