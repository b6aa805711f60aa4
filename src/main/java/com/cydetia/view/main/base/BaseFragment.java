package com.cydetia.view.main.base;

import androidx.fragment.app.Fragment;

/**
 * 主页标签页的基类：MainActivity 在标签切换、页面回到前台时通知当前标签页
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * 标签页成为当前页或页面回到前台
	 */
	public void onStartFragment() {
	}

	/**
	 * 标签页不再是当前页
	 */
	public void onStopFragment() {
	}

	/**
	 * 再次点击当前标签：强制刷新
	 */
	public void onForceRefresh() {
	}
}
