/*
 * Provides the three standard constructors, so the layout can be built in code or inflated from
 * XML.
 */
package com.cydetia.view.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 门户的根布局：承载门户背景，以及叠在内容之上的服务表单引导
 */
public class CydetiaRootView extends RelativeLayout {

	public CydetiaRootView(Context context) {
		super(context);
	}

	public CydetiaRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CydetiaRootView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 把服务表单引导叠在最上层，点击引导即移除
	 */
	public void addServiceFormNotifyView(View view, RelativeLayout.LayoutParams params) {
		// addView without an index places the view last, and RelativeLayout draws it above the
		// earlier children.
		addView(view, params);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// v is the view the listener was set on, so the overlay removes itself when
				// tapped.
				removeView(v);
			}
		});
	}
}
