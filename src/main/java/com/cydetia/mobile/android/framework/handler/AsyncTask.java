/*
 * Minimal background-task base. execute hands doInBackground to a shared cached thread pool, then
 * posts the result to the main Looper for onPostExecute. The pool is package-visible so MAsyncTask
 * uses the same threads.
 */
package com.cydetia.mobile.android.framework.handler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 后台任务：doInBackground 在后台线程执行，其结果交给主线程上的 onPostExecute
 */
public abstract class AsyncTask<Params, Progress, Result> {

	/**
	 * A cached pool starts threads on demand and reuses idle ones, so concurrent tasks never queue
	 * behind each other.
	 */
	static final Executor EXECUTOR = Executors.newCachedThreadPool();

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	@SafeVarargs
	public final void execute(final Params... params) {
		// Bound to the main Looper rather than the caller's, so execute can be called from any
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Result result = doInBackground(params);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
	}
}
