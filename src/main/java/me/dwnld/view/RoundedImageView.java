/*
 * Each onDraw rebuilds a clip path from the view's size, the border width and either the oval flag
 * or the corner radius. The canvas is clipped to that path while ImageView draws the image, then
 * restored before the same path is stroked as a white border. The setters store a value and
 * invalidate so the next draw uses it; setShadow works through view elevation instead.
 */
package me.dwnld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image clipped to rounded corners or an oval, with an optional border and drop shadow.
 */
public class RoundedImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cornerRadius;
    private float borderWidth;
    private boolean oval;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public void setShadow(boolean shadow) {
        // Converts 4 dp to pixels using the screen density.
        setElevation(shadow ? 4 * getResources().getDisplayMetrics().density : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is inset by half the border width because the stroke is centered on it. For
        // example, a width of 100 with a border of 4 gives a rectangle from 2 to 98, and the
        // stroke then covers 0 to 4 and 96 to 100.
        bounds.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        clip.reset();
        if (oval) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // The clip is restored first so that the outer half of the border stroke is not cut off.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            canvas.drawPath(clip, borderPaint);
        }
    }
}
