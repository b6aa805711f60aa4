/*
 * TextView subclass that adds nothing of its own: its three constructors only pass through, so the
 * icon character, its colour and its size are all set as text.
 */
package com.cydetia.view.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An icon drawn as text: its text is the icon character, coloured and sized like any text.
 */
public class IconView extends TextView {

    public IconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconView(Context context) {
        super(context);
    }
}
