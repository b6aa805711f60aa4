/*
 * Copies five fields per item into new PresetMenu objects. The result is a new list, so changing
 * it leaves minis untouched.
 */
package com.cydetia.view.other.util;

import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;
import com.cydetia.view.app.model.PresetMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器模型与本地模型的转换
 */
public class ObjUtil {

	/**
	 * 服务器给出的预置菜单转为本地的 PresetMenu，顺序不变；minis 为 null 时返回 null
	 */
	public static List<PresetMenu> convertPresetMenuMiniToLocal(List<MPresetMenuMini> minis) {
		if (minis == null) {
			return null;
		}
		// An empty input gives an empty list, unlike null, which gives null.
		List<PresetMenu> menus = new ArrayList<PresetMenu>();
		for (MPresetMenuMini mini : minis) {
			PresetMenu menu = new PresetMenu();
			menu.setmID(mini.getmID());
			menu.setmName(mini.getmName());
			menu.setCode(mini.getCode());
			menu.setIcon(mini.getIcon());
			menu.setContent(mini.getContent());
			menus.add(menu);
		}
		return menus;
	}
}
