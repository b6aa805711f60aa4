/*
 * Makes sure every subclass has a topbarView once setContentView runs: the layout's own topbar is
 * used when present, otherwise one is built and placed above the content.
 */
package com.cydetia.view.main.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydetia.view.main.view.TopbarView;
import com.cydetia.view.other.component.skin.SkinManager;
import com.drarenor.IMG.DigiFans.R;

/**
 * 带标题栏的页面：布局中有 id 为 topbar 的 TopbarView 时用它，否则在内容上方加一个
 */
public abstract class BaseTopActivity extends CydetiaBaseActivity {

	/**
	 * This field is set inside setContentView, so subclasses use it only after that call, as their
	 * loadLayout methods do.
	 */
	protected TopbarView topbarView;

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated without a parent so it can be added to the wrapper below.
		View content = getLayoutInflater().inflate(layoutResID, null);
		topbarView = (TopbarView) content.findViewById(R.id.topbar);
		if (topbarView == null) {
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			topbarView = new TopbarView(this);
			// The built bar gets R.id.topbar so that later lookups by that id find it.
			topbarView.setId(R.id.topbar);
			SkinManager.getInstance(this).setTopbarView(topbarView);
			// The bar has the fixed height R.dimen.topbar_height, and the content added after it
			// fills the rest of the vertical layout.
			root.addView(topbarView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.topbar_height));
			root.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			content = root;
		}
		super.setContentView(content);
	}
}
