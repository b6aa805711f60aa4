/*
 * Sets up the top bar in loadLayout and findView and wires clicks in setListener. In processLogic
 * it creates the fragment and the ShareUtils bound to it before placing the fragment. A click
 * either closes the page or opens the share menu, and getShareUtils exposes the same ShareUtils to
 * other code.
 */
package com.cydetia.view.feed.ui;

import android.view.View;

import com.cydetia.view.main.base.BaseTopActivity;
import com.cydetia.view.other.widget.IconView;
import com.cydetia.view.share.ui.ShareUtils;
import com.drarenor.IMG.DigiFans.R;

/**
 * 动态详情：承载 PushDetailFragment（它读本页意图的 "mFeed" 或 "feedID"），标题栏右侧打开分享菜单
 */
public class DetailActivity extends BaseTopActivity {

	private PushDetailFragment fragment;
	private ShareUtils shareUtils;
	private IconView moreIcon;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_detail);
		topbarView.setTitle(getString(R.string.detail_title));
		topbarView.setLeftImage(R.drawable.button_back);
	}

	@Override
	protected void findView() {
		// The right icon is made visible here; setListener depends on moreIcon being found first.
		moreIcon = (IconView) topbarView.findViewById(R.id.topbar_right_icon);
		moreIcon.setText(R.string.share_more);
		moreIcon.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
		moreIcon.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		fragment = new PushDetailFragment();
		// shareUtils stays null until this runs, and onClickEvent and getShareUtils both rely on
		// it.
		shareUtils = new ShareUtils(this, fragment);
		// Placing the fragment under PushDetailFragment.TAG lets it be found by that tag later.
		getSupportFragmentManager().beginTransaction().replace(R.id.detail_content, fragment, PushDetailFragment.TAG).commit();
	}

	@Override
	protected void onClickEvent(View v) {
		if (v.getId() == R.id.topbar_left) {
			finish();
		} else if (v.getId() == R.id.topbar_right_icon) {
			shareUtils.showShareMenu();
		}
	}

	public ShareUtils getShareUtils() {
		return shareUtils;
	}
}
