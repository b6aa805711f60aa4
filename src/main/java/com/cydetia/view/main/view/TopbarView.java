/*
 * Reusable title bar view. Each constructor inflates view_topbar into this layout and keeps
 * references to five child views, which the setters then change. Callers change only text, image,
 * click handling and colours through these methods; no method adds or removes views. The fields
 * stay null until init has run, so every constructor must call it before any setter is used.
 */
package com.cydetia.view.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetia.view.other.widget.IconView;
import com.drarenor.IMG.DigiFans.R;

/**
 * The title bar: a left image (id topbar_left, so click listeners can tell it by id), a title, a
 * second title, a right text icon and a right text.
 */
public class TopbarView extends RelativeLayout {

    private ImageView leftImage;
    private TextView titleTV;
    /**
     * The second title; the only member that touches it is its colour setter.
     */
    private TextView newTitleTV;
    private IconView rightIcon;
    private TextView rightTV;

    public TopbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TopbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopbarView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Passing this as root attaches the layout's views under this RelativeLayout, so
        // findViewById finds them immediately afterwards.
        inflate(context, R.layout.view_topbar, this);
        leftImage = (ImageView) findViewById(R.id.topbar_left);
        titleTV = (TextView) findViewById(R.id.topbar_title);
        newTitleTV = (TextView) findViewById(R.id.topbar_new_title);
        rightIcon = (IconView) findViewById(R.id.topbar_right_icon);
        rightTV = (TextView) findViewById(R.id.topbar_right_text);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // The listener receives the ImageView, whose id is topbar_left; QrcodeScanActivity's
        // onClickEvent tests that id.
        leftImage.setOnClickListener(listener);
    }

    /**
     * The color setters below take ARGB values, not resource ids.
     */
    public void setLeftIcColor(int color) {
        // setColorFilter(int) tints the whole image with this colour in SRC_ATOP mode.
        leftImage.setColorFilter(color);
    }

    public void setRightIcColor(int color) {
        rightIcon.setTextColor(color);
    }

    public void setRightTVColor(int color) {
        rightTV.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        titleTV.setTextColor(color);
    }

    public void setNewTitleTextColor(int color) {
        newTitleTV.setTextColor(color);
    }
}
