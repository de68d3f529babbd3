/*
 * Scales its drawable to cover the whole frame and shifts it sideways through the image matrix
 * each time the frame is set. setFrame computes a scale for each axis and takes the larger one, so
 * neither axis is left short of the frame. It then builds a translate, scale, translate matrix
 * whose horizontal shifts divide widths by getScaleFactor, a value subclasses can override.
 */
package me.dwnld.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>This is a custom image view for a device preview: the drawable is scaled to cover the frame
 * and shifted horizontally according to {@link #getScaleFactor()}.</p>
 */
public class DevicePreview extends ImageView
{

    public DevicePreview(Context context)
    {
        super(context);
    }

    public DevicePreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DevicePreview(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b)
    {
        int frameWidth = r - l;
        int frameHeight = b - t;

        Matrix matrix = getImageMatrix();
        Drawable drawable = getDrawable();

        if (drawable != null)
        {
            int drawWidth = drawable.getIntrinsicWidth();
            int drawHeight = drawable.getIntrinsicHeight();

            float scaleX = (float) frameWidth / drawWidth;
            float scaleY = (float) frameHeight / drawHeight;

            // Example: a 1000x500 frame with an 800x800 drawable gives scaleX 1.25 and scaleY
            // 0.625, so the drawable is scaled by 1.25.
            float scaleFactor = Math.max(scaleY, scaleX);
            float visiblePodrtion = getScaleFactor();

            // Trace with the numbers above: -800/1.2 = -666.7, scaled by 1.25 gives -833.3, and
            // adding 1000/1.2 = 833.3 brings it to 0. The point at drawWidth/1.2 in the drawable
            // therefore lands at frameWidth/1.2 in the frame.
            matrix.setTranslate(-drawWidth / visiblePodrtion, 0);
            matrix.postScale(scaleFactor, scaleFactor, 0, 0);
            matrix.postTranslate(frameWidth / visiblePodrtion, 0);

            setImageMatrix(matrix);
        }

        // The matrix is built from the new bounds before super applies them.
        return super.setFrame(l, t, r, b);
    }

    protected float getScaleFactor()
    {
        // The default divisor of 1.2 places the anchor point at about 83% of each width.
        return 1.2F;
    }
}
