/*
 * Gatekeeper for actions visitors may not perform; callers stop the action when it returns true.
 */
package com.cydetia.view.main.util;

import android.content.Context;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.util.DJToastUtil;
import com.drarenor.IMG.DigiFans.R;

/**
 * 访客（体验状态或未登录）不能评论、收藏、赞等
 */
public class VisitorCommunityUtil {

	/**
	 * 是访客时提示先登录并返回 true
	 */
	public static boolean isVisitorNeedAccess(Context context) {
		// Only a non-experience state with a non-empty token passes. For example, ExpStateNoLogin
		// holding a token still shows the login prompt and returns true.
		if (Configuration.ExpState.ExpStateNo == Configuration.getMISEXP(context) && StringUtil.isNotEmpty(DJCacheUtil.readToken())) {
			return false;
		}
		DJToastUtil.showHintToast(context, context.getString(R.string.prompt_nologin));
		return true;
	}
}
