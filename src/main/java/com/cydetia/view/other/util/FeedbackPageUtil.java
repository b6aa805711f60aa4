package com.cydetia.view.other.util;

import android.app.Activity;
import android.content.Intent;

import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.drarenor.IMG.DigiFans.R;

public class FeedbackPageUtil {

	/**
	 * 意见反馈页；isLogined 时带上令牌，以登录者身份反馈
	 */
	public static void goFeedbackPage(Activity activity, boolean isLogined) {
		String url = Configuration.getWebUrl(activity, R.string.url_feedback);
		if (isLogined) {
			url += "?access_token=" + DJCacheUtil.readToken();
		}
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("title", activity.getString(R.string.title_feedback));
		intent.putExtra("web_url", url);
		activity.startActivity(intent);
	}
}
