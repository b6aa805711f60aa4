/*
 * Builds the home screen's bottom tabs from TabModel entries. It keeps parallel lists of codes and
 * indicator views so badges can be found by code. Each tab hosts a WebParentFragment whose web_url
 * argument is the model's content, prefixed with the web host when it is a path. Tab changes,
 * including a repeat tap on the current tab, go to OnTabListener together with the previous code.
 */
package com.cydetia.view.main.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.cydetia.view.main.model.TabModel;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.component.webview.ui.WebParentFragment;
import com.drarenor.IMG.DigiFans.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主页的底部页签：每个页签以菜单编码为标签，内容为打开其菜单页面的网页标签页；页签上可显示未读数或红点
 */
public class MyFragmentTabHost extends FragmentTabHost {

	/**
	 * 显示未读通知数的页签
	 */
	private static final String NOTIFICATION_TAB_CODE = "header.bottomMenu.workQ";

	public interface OnTabListener {
		/**
		 * 切换页签；再次点击当前页签时 newTab 与 oldTab 相同
		 */
		void onTabChanged(String newTab, String oldTab);
	}

	private OnTabListener tabListener;
	/**
	 * Code of the previously selected tab; null until the first change, so the first callback
	 * receives oldTab null.
	 */
	private String lastTab;
	/**
	 * tabCodes and tabViews are parallel lists. Index i of both refers to the same tab, in the
	 * order of the list passed to setupTabItem, and both are rebuilt together.
	 */
	private List<String> tabCodes = new ArrayList<String>();
	private List<View> tabViews = new ArrayList<View>();

	public MyFragmentTabHost(Context context) {
		super(context);
	}

	public MyFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabListener(OnTabListener tabListener) {
		this.tabListener = tabListener;
	}

	/**
	 * 以 tabs 重建页签并选中第一个，页签名的选中色取门户主题色
	 */
	public void setupTabItem(List<TabModel> tabs) {
		clearAllTabs();
		tabCodes.clear();
		tabViews.clear();
		// The first matching state set wins. Selected indicators take the theme colour; all others
		// fall through to the empty set's gray.
		ColorStateList titleColors = new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} }, new int[] {
				ThemeEngine.getInstance().getColor("titleBackGroundColor", R.color.topbar_blue), getResources().getColor(R.color.color_666666) });
		for (TabModel tab : tabs) {
			final String code = tab.getCode();
			View indicator = LayoutInflater.from(getContext()).inflate(R.layout.main_tab_item, null);
			TextView title = (TextView) indicator.findViewById(R.id.tab_title);
			title.setText(tab.getName());
			title.setTextColor(titleColors);
			String content = tab.getContent();
			Bundle args = new Bundle();
			// Null or http-prefixed content is kept as it is. Any other value is treated as a path
			// on the web host, e.g. "/m/home" becomes the web host plus "/m/home".
			args.putString("web_url", content == null || content.startsWith("http") ? content : Configuration.getWebHost(getContext()) + content);
			addTab(newTabSpec(code).setIndicator(indicator), WebParentFragment.class, args);
			tabCodes.add(code);
			tabViews.add(indicator);
			// Taking over the indicator's click means a tap on the current tab, which would not
			// change tabs, is still reported as onTabChanged(code, code).
			indicator.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!code.equals(getCurrentTabTag())) {
						setCurrentTabByTag(code);
					} else if (tabListener != null) {
						tabListener.onTabChanged(code, code);
					}
				}
			});
		}
		// tabs must not be empty; otherwise tabCodes.get(0) throws IndexOutOfBoundsException.
		setCurrentTabByTag(tabCodes.get(0));
	}

	@Override
	public void onTabChanged(String tabId) {
		// The superclass switches fragments first. lastTab is updated only after the listener has
		// received the old value.
		super.onTabChanged(tabId);
		if (tabListener != null) {
			tabListener.onTabChanged(tabId, lastTab);
		}
		lastTab = tabId;
	}

	public void setCurrentTabByCode(String code) {
		setCurrentTabByTag(code);
	}

	/**
	 * 编码为 code 的页签视图，没有时返回 null
	 */
	public View getTabByCode(String code) {
		// With duplicate codes, indexOf picks the first matching tab.
		int index = tabCodes.indexOf(code);
		return index < 0 ? null : tabViews.get(index);
	}

	/**
	 * 通知页签显示未读数（null 时不显示）
	 */
	public void setNotificationCount(String count) {
		showBadge(getTabByCode(NOTIFICATION_TAB_CODE), count, false);
	}

	/**
	 * 通知页签有未读（count 不为 null）时只显示红点
	 */
	public void setNotificationCount_point(String count) {
		showBadge(getTabByCode(NOTIFICATION_TAB_CODE), count, true);
	}

	/**
	 * 按页签编码显示或隐藏红点：值为 true 时显示
	 */
	public void setNotificationPoint(Map<String, Object> notificationPoint) {
		for (Map.Entry<String, Object> entry : notificationPoint.entrySet()) {
			View tab = getTabByCode(entry.getKey());
			if (tab != null) {
				// Boolean true, or the text "true" in any case, shows the dot. Anything else,
				// including null, hides it. Codes with no matching tab are skipped.
				tab.findViewById(R.id.tab_point).setVisibility(Boolean.parseBoolean(String.valueOf(entry.getValue())) ? VISIBLE : GONE);
			}
		}
	}

	private void showBadge(View tab, String count, boolean point) {
		if (tab != null) {
			TextView countView = (TextView) tab.findViewById(R.id.tab_count);
			// A null count hides both views. Otherwise point true shows only the dot and point
			// false shows only the number.
			countView.setText(count);
			countView.setVisibility(count != null && !point ? VISIBLE : GONE);
			tab.findViewById(R.id.tab_point).setVisibility(count != null && point ? VISIBLE : GONE);
		}
	}
}
