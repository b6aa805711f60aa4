/*
 * Callback set handed to MAsyncTask. Every hook does nothing by default; subclasses override what
 * they need, e.g. DefaultDataCallbackHandler routes errors to a page's errorHandler.
 */
package com.cydetia.mobile.android.framework.handler;

import android.os.Handler;

import com.cydetia.android.base.exception.AppException;

/**
 * MAsyncTask 的回调，均在主线程调用：onPreExecute（返回 false 时不执行任务）、onSuccess 或 onError、最后 onHandleFinal
 */
public class DataCallbackHandler<Params, Progress, Result> {

	/**
	 * 显示错误信息的 Handler（消息的 obj 为 AppException），可为 null
	 */
	protected Handler errorHandler;

	public DataCallbackHandler() {
	}

	public DataCallbackHandler(Handler errorHandler) {
		this.errorHandler = errorHandler;
	}

	/**
	 * Runs on the thread that calls execute. Returning false skips the task and every later
	 * callback, including onHandleFinal.
	 */
	public boolean onPreExecute() {
		return true;
	}

	public void onSuccess(Result result) {
	}

	public void onError(AppException exception) {
	}

	public void onHandleFinal() {
	}
}
