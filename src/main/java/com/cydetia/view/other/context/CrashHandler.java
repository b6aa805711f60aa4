/*
 * A single shared instance installs itself as the process-wide handler in init and keeps whichever
 * handler was set before.
 */
package com.cydetia.view.other.context;

import android.content.Context;
import android.util.Log;

/**
 * 记录未捕获的异常，再交给原先的处理者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private String packageName;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		packageName = context.getPackageName();
		// 再次初始化时原先的处理者已是本身
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", packageName + " crashed in thread " + thread.getName(), ex);
		// Passing the exception on lets the previous handler finish the crash. If there is none,
		// the exception is only logged and the thread ends.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
