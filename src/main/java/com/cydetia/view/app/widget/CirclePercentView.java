/*
 * Draws a fixed ring and a 90-degree arc that moves 6 degrees forward on every draw, so the arc
 * spins for as long as the view keeps drawing. init sets up both paints once from every
 * constructor, and setProgressColor changes only the arc's paint.
 */
package com.cydetia.view.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarenor.IMG.DigiFans.R;

/**
 * A ring with a progress arc that turns while the view is shown.
 */
public class CirclePercentView extends View {

    /**
     * The arc covers a quarter of the circle.
     */
    private static final int ARC_SWEEP = 90;
    /**
     * Degrees added per frame; 360 / 6 gives one full turn every 60 frames.
     */
    private static final int ARC_STEP = 6;

    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcRect = new RectF();
    private int startAngle;

    public CirclePercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePercentView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The stroke is 3 dp converted to pixels, for example 6 px at density 2.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(getResources().getColor(R.color.color_b3e6f8));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.topbar_blue));
    }

    /**
     * color is an ARGB value for the progress arc.
     */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The square is inset by half the stroke so the stroke stays inside the view; with a 6 px
        // stroke and a 100 by 80 view, it runs from 3,3 to 77,77.
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        arcRect.set(half, half, size - half, size - half);
        canvas.drawOval(arcRect, ringPaint);
        canvas.drawArc(arcRect, startAngle, ARC_SWEEP, false, progressPaint);
        // The modulo keeps the angle between 0 and 354; for example, 354 + 6 wraps to 0.
        startAngle = (startAngle + ARC_STEP) % 360;
        // Requests the next frame, which keeps onDraw looping while the view is drawn.
        postInvalidateOnAnimation();
    }
}
