/*
 * Builds a coloured popup of stacked text lines and shows it just above an anchor view; tapping
 * the popup dismisses it. The constructor creates the container and addPromptTitle appends lines.
 * show must be called last, after the anchor has been laid out, because it reads the anchor's
 * height.
 */
package com.cydetia.view.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarenor.IMG.DigiFans.R;

/**
 * 首次登录的提示：浮在目标视图（如底部页签）上方，点击后消失
 */
public class FirstLoginPromptView {

	private View anchorView;
	private LinearLayout contentView;
	private PopupWindow popupWindow;

	public FirstLoginPromptView(View anchorView) {
		this.anchorView = anchorView;
		Context context = anchorView.getContext();
		// 10dp converted to pixels, e.g. 30 px at density 3.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setPadding(padding, padding, padding, padding);
		contentView.setBackgroundColor(context.getResources().getColor(R.color.topbar_blue));
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// popupWindow is created only in show(), and taps reach the content only after
				// that.
				popupWindow.dismiss();
			}
		});
	}

	public void addPromptTitle(String title) {
		TextView titleView = new TextView(anchorView.getContext());
		titleView.setText(title);
		titleView.setTextColor(anchorView.getResources().getColor(R.color.color_white));
		contentView.addView(titleView);
	}

	public void show() {
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The background drawable lets setOutsideTouchable dismiss the popup on touches outside
		// it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		// The content is measured by hand because it is not laid out yet; without this,
		// getMeasuredHeight returns 0.
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// showAsDropDown places the popup below the anchor. Shifting it up by the anchor height
		// plus the popup height puts its bottom on the anchor's top, e.g. -(48 + 60) = -108 px.
		popupWindow.showAsDropDown(anchorView, 0, -(anchorView.getHeight() + contentView.getMeasuredHeight()));
	}
}
