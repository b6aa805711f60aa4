/*
 * LinearLayout that centres a single TextView it creates itself and copies text and textColor from
 * the layout's attributes onto it. getRightText exposes that TextView for later changes.
 */
package com.cydetia.view.other.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button of a background and a text; the layout's android:text and android:textColor go to the text.
 */
public class TrackBackGroundButton extends LinearLayout {

    private TextView rightText;

    public TrackBackGroundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public TrackBackGroundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrackBackGroundButton(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        // Made clickable so that taps anywhere on the layout, including on the child, reach this
        // view's click listener.
        setClickable(true);
        rightText = new TextView(context);
        // Attribute ids in ascending order, as obtainStyledAttributes wants them.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text});
        ColorStateList textColor = array.getColorStateList(0);
        // This is null when no textColor resolves, which leaves the TextView's default colour in
        // place.
        if (textColor != null) {
            rightText.setTextColor(textColor);
        }
        rightText.setText(array.getText(1));
        // Recycled only after both values are read; the TypedArray must not be used afterwards.
        array.recycle();
        addView(rightText);
    }

    public TextView getRightText() {
        return rightText;
    }
}
