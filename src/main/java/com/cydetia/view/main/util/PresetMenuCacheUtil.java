/*
 * Empties the preset menu list held by the application object by handing it a new empty list.
 */
package com.cydetia.view.main.util;

import com.cydetia.view.app.model.PresetMenu;
import com.cydetia.view.other.context.GlobalApplication;

import java.util.ArrayList;

/**
 * 预置菜单的缓存（GlobalApplication 中的菜单及其标签图标）
 */
public class PresetMenuCacheUtil {

	/**
	 * The cast requires GlobalApplication.getContext() to be the GlobalApplication instance.
	 */
	public static void clear() {
		((GlobalApplication) GlobalApplication.getContext()).addPresetMenuList(new ArrayList<PresetMenu>());
	}
}
