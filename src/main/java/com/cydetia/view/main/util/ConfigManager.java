/*
 * Stores the bottom menu per community. keepBottoms writes the list as JSON under "bottoms_" plus
 * the current community ID and also sets the memory copy. readBottoms returns that copy and loads
 * it from the cache on first use.
 */
package com.cydetia.view.main.util;

import android.content.Context;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;
import com.cydetia.view.feed.util.FeedUtil;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 当前企业圈的底部菜单：按企业圈以 JSON 存于 CacheAppData，bottoms 为其内存副本（换企业圈时置 null）
 */
public class ConfigManager {

	/**
	 * DJCacheUtil.keepCommunityID and DJCacheUtil.clear reset this to null, so the next read loads
	 * the new community's key, e.g. "bottoms_c1" for community c1.
	 */
	public static List<MPresetMenuMini> bottoms;

	public static void keepBottoms(Context context, List<MPresetMenuMini> list) {
		CacheAppData.keep(context, "bottoms_" + DJCacheUtil.readCommunityID(), FeedUtil.gson.toJson(list));
		bottoms = list;
	}

	/**
	 * 当前企业圈未保存过时返回 null
	 */
	public static List<MPresetMenuMini> readBottoms(Context context) {
		if (bottoms == null) {
			String json = CacheAppData.read(context, "bottoms_" + DJCacheUtil.readCommunityID());
			// When nothing is saved, bottoms stays null, so every later call tries the cache
			// again.
			if (StringUtil.isNotEmpty(json)) {
				bottoms = FeedUtil.gson.fromJson(json, new TypeToken<List<MPresetMenuMini>>() {
				}.getType());
			}
		}
		return bottoms;
	}
}
