/*
 * Abstract RelativeLayout for composite views. Every constructor runs init, which keeps the
 * Context in mContext for subclasses and then calls initView and refreshView in that order.
 */
package com.cydetia.view.other.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the app's composite views: each constructor builds the view with initView(), then paints it
 * with refreshView().
 */
public abstract class MRelativeLayout extends RelativeLayout {

    protected Context mContext;

    public MRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // These calls run inside the superclass constructor, so a subclass's own field
        // initialisers have not run yet and must not be relied on here.
        initView();
        refreshView();
    }

    protected abstract void initView();

    public abstract void refreshView();
}
