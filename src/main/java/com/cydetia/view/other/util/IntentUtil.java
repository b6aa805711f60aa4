/*
 * Every method starts an activity from the given context. Web pages go to WebActivity through its
 * "title" and "web_url" extras.
 */
package com.cydetia.view.other.util;

import android.content.Context;
import android.content.Intent;

import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.drarenor.IMG.DigiFans.R;

public class IntentUtil {

	/**
	 * Callers should pass an Activity context, since none of these methods add
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void openWeb(Context context, String url) {
		Intent intent = new Intent(context, WebActivity.class);
		// No title extra is set, so WebActivity's top bar gets a null title.
		intent.putExtra("web_url", url);
		context.startActivity(intent);
	}

	/**
	 * 以 title 为标题打开网页
	 */
	public static void openWeb(Context context, String title, String url) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("web_url", url);
		context.startActivity(intent);
	}

	/**
	 * 模板列表页（体验企业圈的模板），category 为列表的类别
	 */
	public static void openTemplateList(Context context, int category) {
		Intent intent = new Intent(context, WebActivity.class);
		// category is passed twice, as an int extra and in the query string; for example, 3 gives
		// "...?category=3".
		intent.putExtra("category", category);
		intent.putExtra("title", context.getString(R.string.title_template_list));
		intent.putExtra("web_url", Configuration.getWebUrl(context, R.string.url_template_list) + "?category=" + category);
		context.startActivity(intent);
	}

	public static void openIntent(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}
}
