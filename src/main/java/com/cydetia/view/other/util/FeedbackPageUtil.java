/*
 * Builds the feedback address from configuration and opens it in WebActivity with a titled top
 * bar.
 */
package com.cydetia.view.other.util;

import android.app.Activity;

import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.drarenor.IMG.DigiFans.R;

public class FeedbackPageUtil {

	/**
	 * 意见反馈页；isLogined 时带上令牌，以登录者身份反馈
	 */
	public static void goFeedbackPage(Activity activity, boolean isLogined) {
		String url = Configuration.getWebUrl(activity, R.string.url_feedback);
		if (isLogined) {
			// The token is appended with "?", so the configured address must not already contain a
			// query string.
			url += "?access_token=" + DJCacheUtil.readToken();
		}
		IntentUtil.openWeb(activity, activity.getString(R.string.title_feedback), url);
	}
}
