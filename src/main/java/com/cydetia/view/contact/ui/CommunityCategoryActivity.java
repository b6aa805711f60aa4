/*
 * Adds nothing to ExtrasActivity except the title resource passed to its constructor.
 */
package com.cydetia.view.contact.ui;

import com.cydetia.view.main.base.ExtrasActivity;
import com.drarenor.IMG.DigiFans.R;

/**
 * 选择企业圈：显示打开它的Intent带来的内容
 */
public class CommunityCategoryActivity extends ExtrasActivity {

	public CommunityCategoryActivity() {
		super(R.string.community_category_title);
	}
}
