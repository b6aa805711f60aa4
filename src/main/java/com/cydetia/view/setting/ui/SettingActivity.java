/*
 * ExtrasActivity that only hands the main_menu_setting string resource to its superclass
 * constructor.
 */
package com.cydetia.view.setting.ui;

import com.cydetia.view.main.base.ExtrasActivity;
import com.drarenor.IMG.DigiFans.R;

/**
 * 设置：显示打开它的Intent带来的内容
 */
public class SettingActivity extends ExtrasActivity {

	public SettingActivity() {
		super(R.string.main_menu_setting);
	}
}
