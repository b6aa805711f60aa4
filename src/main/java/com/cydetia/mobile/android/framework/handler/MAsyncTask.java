/*
 * Runs doBackground on the shared AsyncTask pool and reports through a DataCallbackHandler.
 * onPreExecute can cancel the run; otherwise exactly one of onSuccess or onError runs on the main
 * thread, followed by onHandleFinal. Every Exception reaches handlers as an AppException.
 */
package com.cydetia.mobile.android.framework.handler;

import android.os.Handler;
import android.os.Looper;

import com.cydetia.android.base.exception.AppException;

/**
 * 业务任务：在主线程调用 onPreExecute，doBackground 在后台线程执行，再在主线程调用 onSuccess 或 onError
 * （其他异常包装为 AppException），最后 onHandleFinal
 */
public abstract class MAsyncTask<Params, Progress, Result> {

	private final DataCallbackHandler<Params, Progress, Result> handler;

	public MAsyncTask(DataCallbackHandler<Params, Progress, Result> handler) {
		this.handler = handler;
	}

	protected abstract Result doBackground(Params... params);

	@SafeVarargs
	public final void execute(final Params... params) {
		// Called before any thread switch; false ends the run here with no other callback.
		if (!handler.onPreExecute()) {
			return;
		}
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		AsyncTask.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Result result = null;
				AppException error = null;
				try {
					result = doBackground(params);
				} catch (AppException e) {
					error = e;
				} catch (Exception e) {
					// Wrapped exceptions get errorCode 0 and responseCode 0 and keep their
					// message. A NullPointerException with no message yields a null message, which
					// errorHandler does not show.
					error = new AppException(0, 0, e.getMessage(), e);
				}
				// Final copies so the posted Runnable can capture them.
				final Result finalResult = result;
				final AppException finalError = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (finalError == null) {
							handler.onSuccess(finalResult);
						} else {
							handler.onError(finalError);
						}
						// Runs after either branch, so work needed on both success and failure
						// belongs in this callback.
						handler.onHandleFinal();
					}
				});
			}
		});
	}
}
