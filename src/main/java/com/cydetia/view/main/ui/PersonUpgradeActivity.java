/*
 * Reuses ExtrasActivity and supplies only the main_person_upgrade string resource through the
 * superclass constructor.
 */
package com.cydetia.view.main.ui;

import com.cydetia.view.main.base.ExtrasActivity;
import com.drarenor.IMG.DigiFans.R;

/**
 * 人员升级通知：显示打开它的Intent带来的内容
 */
public class PersonUpgradeActivity extends ExtrasActivity {

	public PersonUpgradeActivity() {
		super(R.string.main_person_upgrade);
	}
}
