/*
 * Groups one community, its theme map and its bottom menu list, all filled by Gson; each is null
 * when the reply omits it.
 */
package com.cydetia.mobile.esn.model.community;

import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;
import java.util.List;
import java.util.Map;

/**
 * Everything the main screen needs of a community: the community, its theme colours (name to "#rrggbb") and its bottom menus.
 */
public class MCommunityComplate {
	private MCommunity community;
	private Map<String, String> portalTheme;
	/**
	 * The name buttom is the key Gson reads, so renaming the field stops the menus from parsing.
	 */
	private List<MPresetMenuMini> buttom;

	public MCommunity getCommunity() {
		return community;
	}

	public Map<String, String> getPortalTheme() {
		return portalTheme;
	}

	public List<MPresetMenuMini> getButtom() {
		return buttom;
	}
}
