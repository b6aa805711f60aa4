/*
 * ImageView that clips its image to a circle and then strokes a ring around it. Both are centred
 * in the view and sized from its shorter side, and setCircleColor recolours the ring and redraws
 * it.
 */
package com.cydetia.view.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cut to a circle inside a coloured ring (cirque).
 */
public class CircleWithCirqueImageView extends ImageView {

    private Paint cirquePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path clipPath = new Path();

    public CircleWithCirqueImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CircleWithCirqueImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleWithCirqueImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        cirquePaint.setStyle(Paint.Style.STROKE);
        // The ring is 3 dp wide, converted to pixels; for example, 6 px at density 2.
        cirquePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        cirquePaint.setColor(Color.WHITE);
    }

    /**
     * color is an ARGB value for the ring.
     */
    public void setCircleColor(int color) {
        cirquePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY);
        float stroke = cirquePaint.getStrokeWidth();
        clipPath.reset();
        // The clip circle ends where the ring's inner edge begins. For a 100 x 80 px view with a 6
        // px stroke, the radius is 40 and the image is clipped at 34.
        clipPath.addCircle(centerX, centerY, radius - stroke, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // The ring is drawn after restore so it is not clipped. Centring the stroke at radius 37
        // makes it cover 34 to 40, meeting both the image and the view's edge.
        canvas.drawCircle(centerX, centerY, radius - stroke / 2, cirquePaint);
    }
}
