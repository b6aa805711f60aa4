/*
 * Shows an error screen with an icon, an explanatory text and two buttons, retry and back,
 * inflated from the notify_error layout into this layout itself. initView finds the child views
 * and wires each button to forward its click to a listener that callers register through
 * setOnRetryListener or setOnBackListener. The getters hand out the child views so callers can set
 * the icon and text themselves. Every field stays null until initView has run.
 */
package com.cydetia.view.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cydetia.view.main.callback.IRefreshView;
import com.cydetia.view.other.view.base.MRelativeLayout;
import com.cydetia.view.other.widget.IconView;
import com.cydetia.view.other.widget.TrackBackGroundButton;
import com.drarenor.IMG.DigiFans.R;

/**
 * 模块名：错误提示界面
 */
public class NotifyErrorView extends MRelativeLayout implements IRefreshView {

    /**
     * 成员变量
     */
    private IconView errorIV;

    private TextView errorIntroTV;

    private TrackBackGroundButton retryBT;
    private OnRetryClickListener onRetryListener;

    private TrackBackGroundButton backBT;
    private OnBackClickListener onBackListener;

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NotifyErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public NotifyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public NotifyErrorView(Context context) {
        super(context);
    }

    /**
     * 初始化界面组件
     */
    @Override
    protected void initView() {
        // Attaching the layout to this view makes its widgets children here, so the findViewById
        // calls below search within it.
        inflate(mContext, R.layout.notify_error, this);
        errorIV = (IconView) findViewById(R.id.errorIV);
        errorIntroTV = (TextView) findViewById(R.id.errorIntroTV);

        retryBT = (TrackBackGroundButton) findViewById(R.id.button_retry);
        // The listener field is read when the click happens, not when this is set up, so a
        // listener set after initView still takes effect; with none set the click does nothing.
        retryBT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
        backBT = (TrackBackGroundButton) findViewById(R.id.button_back);
        backBT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackListener != null) {
                    onBackListener.onBack();
                }
            }
        });
    }

    public IconView getErrorIV() {
        return errorIV;
    }

    public TextView getErrorIntroTV() {
        return errorIntroTV;
    }

    public TrackBackGroundButton getRetryBT() {
        return retryBT;
    }

    /**
     * 设置点击重试按钮的事件监听
     */
    public void setOnRetryListener(OnRetryClickListener listener) {
        // Replaces any earlier listener; passing null turns the retry click into a no-op.
        onRetryListener = listener;
    }

    /**
     * 重试按钮点击的事件监听器
     */
    public interface OnRetryClickListener {
        public void onRetry();
    }

    public TrackBackGroundButton getBackBT() {
        return backBT;
    }

    /**
     * 设置点击返回按钮的事件监听
     */
    public void setOnBackListener(OnBackClickListener listener) {
        // Same rule as the retry listener: the last one set wins and null disables the back click.
        onBackListener = listener;
    }

    /**
     * 返回按钮点击的事件监听器
     */
    public interface OnBackClickListener {
        public void onBack();
    }

    /**
     * 刷新界面
     */
    @Override
    public void refreshView() {
    }
}
