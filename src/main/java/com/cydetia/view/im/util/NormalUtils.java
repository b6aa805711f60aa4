/*
 * Static helpers for screens: logging out through GlobalApplication, opening a preset menu as a
 * web page, and painting a portal background from the theme. Each method stands alone and they
 * share no state.
 */
package com.cydetia.view.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydetia.view.app.model.PresetMenu;
import com.cydetia.view.login.ui.LoginActivity;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.context.GlobalApplication;
import com.cydetia.view.other.util.IntentUtil;
import com.drarenor.IMG.DigiFans.R;

public class NormalUtils {

	/**
	 * 退出登录：清除当前用户的缓存，关闭所有页面；toLogin 时打开登录页
	 */
	public static void doLogout(Activity activity, GlobalApplication application, boolean toLogin) {
		// exitApp runs first with ClearTypeCurrent, and only afterwards is the login screen
		// started from the same activity.
		application.exitApp(DJCacheUtil.ClearType.ClearTypeCurrent);
		if (toLogin) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

	/**
	 * 打开预置菜单的页面（其 content 为网页地址或网页服务器上的路径）
	 */
	public static void doEnterActivity(Context context, PresetMenu menu) {
		if (menu == null) {
			return;
		}
		String url = menu.getContent();
		// Content without the "http" prefix is treated as a path on the web host, so "/page/a"
		// becomes the configured web host followed by "/page/a"; content starting with "https"
		// also passes as a full address.
		if (!url.startsWith("http")) {
			url = Configuration.getWebHost(context) + url;
		}
		IntentUtil.openWeb(context, menu.getmName(), url);
	}

	/**
	 * 门户背景取主题的 "portalBackGroundColor"
	 */
	public static void setPortalBg(View rootView) {
		// R.color.color_white is passed along with the theme key as the color to fall back on.
		rootView.setBackgroundColor(ThemeEngine.getInstance().getColor("portalBackGroundColor", R.color.color_white));
	}
}
