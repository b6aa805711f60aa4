/*
 * RelativeLayout that forwards every size change to the one listener set through
 * setOnResizeListener, after the superclass has handled it. With no listener set, the change is
 * only passed up.
 */
package com.cydetia.view.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺寸变化（如软键盘弹出）时通知 OnResizeListener
 */
public class ResizeLayout extends RelativeLayout {

	/**
	 * Only one listener is held: setting another replaces it, and null turns forwarding off.
	 */
	private OnResizeListener mListener;

	public interface OnResizeListener {
		void OnResize(int w, int h, int oldw, int oldh);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mListener != null) {
			mListener.OnResize(w, h, oldw, oldh);
		}
	}
}
