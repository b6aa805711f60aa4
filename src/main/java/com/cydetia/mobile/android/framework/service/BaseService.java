/*
 * Base for Context-holding services; it only stores the Context given, as mContext for subclasses.
 */
package com.cydetia.mobile.android.framework.service;

import android.content.Context;

/**
 * 业务服务的基类
 */
public class BaseService {

	protected Context mContext;

	public BaseService(Context context) {
		this.mContext = context;
	}
}
