/*
 * Forwards failures to a page's errorHandler, whose handleMessage casts obj to AppException and
 * shows its message as a toast.
 */
package com.cydetia.mobile.android.framework.handler.def;

import android.os.Handler;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;

/**
 * 出错时把 AppException 交给页面的 errorHandler 显示其信息；无 errorHandler 时不显示
 */
public class DefaultDataCallbackHandler<Params, Progress, Result> extends DataCallbackHandler<Params, Progress, Result> {

	public DefaultDataCallbackHandler() {
	}

	public DefaultDataCallbackHandler(Handler errorHandler) {
		super(errorHandler);
	}

	@Override
	public void onError(AppException exception) {
		if (errorHandler != null) {
			// what is 0 and obj is the exception. The message is bound to errorHandler, so
			// sendToTarget delivers it on that Handler's Looper, the main one for BaseActivity.
			errorHandler.obtainMessage(0, exception).sendToTarget();
		}
	}
}
