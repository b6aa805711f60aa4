/*
 * Shows a progress screen made of a circular percentage view and a caption, inflated from the
 * notify_progress layout into this layout. initView looks up both children, refreshView recolors
 * them from the current theme, and the getters let callers update the progress and caption text.
 */
package com.cydetia.view.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cydetia.view.app.widget.CirclePercentView;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.view.base.MRelativeLayout;
import com.drarenor.IMG.DigiFans.R;

/**
 * 进度界面
 */
public class NotifyProgressView extends MRelativeLayout {

    /**
     * 成员变量
     */
    private CirclePercentView progressView;//进度界面
    private TextView progressIntroView;//进度中的文字

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NotifyProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public NotifyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public NotifyProgressView(Context context) {
        super(context);
    }

    /**
     * 初始化组件内容
     */
    @Override
    protected void initView() {
        View.inflate(mContext, R.layout.notify_progress, this);
        progressView = (CirclePercentView) findViewById(R.id.progressView);
        progressIntroView = (TextView) findViewById(R.id.progressIntroView);
    }

    /**
     * 刷新界面
     */
    @Override
    public void refreshView() {
        // Both views take the theme's titleColor, looked up with R.color.topbar_blue passed
        // alongside, so the ring and caption share one color; both fields must already be set by
        // initView.
        progressView.setProgressColor(ThemeEngine.getInstance().getColor("titleColor", R.color.topbar_blue));
        progressIntroView.setTextColor(ThemeEngine.getInstance().getColor("titleColor", R.color.topbar_blue));
    }

    /**
     * Returns null until initView has run.
     */
    public CirclePercentView getProgressView() {
        return progressView;
    }

    public TextView getProgressIntroView() {
        return progressIntroView;
    }
}
