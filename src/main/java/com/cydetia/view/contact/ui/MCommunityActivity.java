/*
 * Only supplies its title resource to the ExtrasActivity constructor; all behaviour is inherited.
 */
package com.cydetia.view.contact.ui;

import com.cydetia.view.main.base.ExtrasActivity;
import com.drarenor.IMG.DigiFans.R;

/**
 * 企业圈：显示打开它的Intent带来的内容
 */
public class MCommunityActivity extends ExtrasActivity {

	public MCommunityActivity() {
		super(R.string.community_title);
	}
}
