/*
 * Central reader of app settings. Switches and IDs come from string resources. Server addresses
 * come from CacheAppData values, falling back to resources. Web page URLs are built on those
 * hosts, and the experience state is saved by its enum name. The page URL builders go through
 * getWebHost, while image URLs in UrlUtil use getAuthHost.
 */
package com.cydetia.view.main.util;

import android.content.Context;
import android.net.Uri;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.drarenor.IMG.DigiFans.R;

/**
 * 应用的配置：资源中的开关、服务器地址、网页地址、体验状态
 */
public class Configuration {

	/**
	 * 体验状态：非体验、未登录体验、已登录用户体验
	 */
	public enum ExpState {
		ExpStateNo, ExpStateNoLogin, ExpStateFormal
	}

	/**
	 * 开关资源为 "1" 或 "true" 时打开
	 */
	public static boolean isSupport(Context context, int switchRes) {
		// The value is trimmed and "true" is matched ignoring case, so " TRUE " turns the switch
		// on, while "yes" or "0" leaves it off.
		String value = context.getString(switchRes).trim();
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	/**
	 * 定制版可关闭的功能
	 */
	public static boolean isCustomizationSupport(Context context, int switchRes) {
		return isSupport(context, switchRes);
	}

	/**
	 * 开关打开且配置了微信 AppId
	 */
	public static boolean isWXLoginSupport(Context context, int switchRes) {
		return isSupport(context, switchRes) && StringUtil.isNotBlank(getWeChat(context));
	}

	public static boolean isQRLoginSupport(Context context, int switchRes) {
		return isSupport(context, switchRes);
	}

	public static boolean onlyShowPhoneHint(Context context, int switchRes) {
		return isSupport(context, switchRes);
	}

	/**
	 * 设有定制 ID 的即为定制版
	 */
	public static boolean isCustomization(Context context) {
		return StringUtil.isNotBlank(getCustomID(context));
	}

	public static String getCustomID(Context context) {
		return context.getString(R.string.customID);
	}

	public static String getWeChat(Context context) {
		return context.getString(R.string.WeChatAppId);
	}

	/**
	 * 授权及接口服务器：登录页所选服务器（CacheAppData "mobile.host"），未选时为资源 server_host
	 */
	public static String getAuthHost(Context context) {
		String host = CacheAppData.read(context, "mobile.host");
		return "http://" + (StringUtil.isEmpty(host) ? context.getString(R.string.server_host) : host);
	}

	/**
	 * 网页服务器：CacheAppData "mobile.webhost"（保存为空即没有网页服务器，返回 ""），未保存时同授权服务器
	 */
	public static String getWebHost(Context context) {
		String host = CacheAppData.read(context, "mobile.webhost");
		if (host == null) {
			return getAuthHost(context);
		}
		return StringUtil.isBlank(host) ? "" : "http://" + host;
	}

	public static String getWebUrl(Context context, int pathRes) {
		// The path resource is appended with no separator added, so host and path must join
		// correctly on their own.
		return getWebHost(context) + context.getString(pathRes);
	}

	public static String getRichFeedDetailUrl(Context context, String feedID, String communityID) {
		return getWebUrl(context, R.string.url_feed_detail) + "?feedID=" + feedID + "&communityID=" + communityID;
	}

	public static String getServiceReceiptsShowUrl(Context context, String feedID) {
		return getWebUrl(context, R.string.url_receipts_show) + "?feedID=" + feedID;
	}

	public static String getNotificationMessage3partyUrl(Context context, String sourceType, String subSourceType, String title) {
		// Only the title passes through Uri.encode, so spaces or & inside it cannot break the
		// query string.
		return getWebUrl(context, R.string.url_notification_message) + "?sourceType=" + sourceType + "&subSourceType=" + subSourceType
				+ "&title=" + Uri.encode(title);
	}

	public static ExpState getMISEXP(Context context) {
		String state = CacheAppData.read(context, "MISEXP");
		// valueOf throws IllegalArgumentException when the stored name is not a constant.
		// setMISEXP stores name(), so renaming a constant breaks values already saved.
		return state == null ? ExpState.ExpStateNo : ExpState.valueOf(state);
	}

	public static void setMISEXP(Context context, ExpState state) {
		CacheAppData.keep(context, "MISEXP", state.name());
	}
}
