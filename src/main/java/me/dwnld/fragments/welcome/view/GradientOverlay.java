/*
 * Shades the whole view except a circle, then fills that circle with a radial gradient, so the
 * window is clear at its centre and darkens to the shade at its rim. setParameters moves the
 * window and redraws it.
 */
package me.dwnld.fragments.welcome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dark layer over the screen with a clear round window, fading at its rim, around the control
 * that a welcome step points at.
 */
public class GradientOverlay extends View {
    private static final int SHADE = 0xCC000000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerX;
    private int centerY;
    private int radius;

    public GradientOverlay(Context context) {
        super(context);
    }

    public GradientOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParameters(int centerX, int centerY, int radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        // Clamped to at least 1, so after this call the window is always drawn; a radius of 0 or
        // -5 becomes 1.
        this.radius = Math.max(1, radius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only true before setParameters has run, while radius is still 0; in that case the whole
        // view is shaded.
        if (radius <= 0) {
            canvas.drawColor(SHADE);
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addCircle(centerX, centerY, radius, Path.Direction.CW);
        paint.setShader(null);
        paint.setColor(SHADE);
        canvas.drawPath(outside, paint);
        // The gradient stays clear up to 70% of the radius and then fades to the shade: with
        // radius 100, the inner 70 pixels stay clear and the ring from 70 to 100 darkens.
        paint.setShader(new RadialGradient(centerX, centerY, radius, new int[]{0x00000000, 0x00000000, SHADE},
                new float[]{0f, 0.7f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
