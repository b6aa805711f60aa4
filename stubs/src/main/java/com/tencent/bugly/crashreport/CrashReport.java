// Stand-in for Bugly's com.tencent.bugly.crashreport.CrashReport (crash reporting service); it only writes to the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

	private static final String TAG = "CrashReport";

	public static void initCrashReport(Context context) {
		Log.i(TAG, "crash report for " + context.getPackageName());
	}

	public static void postCatchedException(Throwable throwable) {
		// Bugly uploads this report; here it is only logged.
		Log.w(TAG, "caught exception", throwable);
	}
}
