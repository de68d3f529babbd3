/*
 * Moves the tabs of a design-library TabLayout toward the middle of the view. Every constructor
 * calls initTabContentStart. That method posts a runnable which uses reflection to set TabLayout's
 * private mContentInsetStart field to half the measured width minus 30 dp. The runnable then
 * switches the tab gravity to centre. A failure in the reflective step is logged, and the gravity
 * is still applied.
 */
package me.dwnld.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

import me.dwnld.utils.DLog;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;

/**
 * <p>This is a custom widget to align tabs to the center of the screen.</p>
 * Usage: change TabLayout to CenteredTabLayout
 */

public class CenteredTabLayout extends TabLayout
{

    private static final java.lang.String TAG = Utils.createLogTag(CenteredTabLayout.class);

    public CenteredTabLayout(Context context)
    {
        super(context);
        initTabContentStart();
    }

    public CenteredTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initTabContentStart();
    }

    public CenteredTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initTabContentStart();
    }

    private void initTabContentStart()
    {
        // Posting defers the work until after construction; a view that has not been measured
        // reports a measured width of 0.
        this.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Field f = TabLayout.class.getDeclaredField("mContentInsetStart");
                    f.setAccessible(true);
                    int measuredWidth = getMeasuredWidth();
                    DLog.d(TAG, "measuredWidth " + measuredWidth);
                    // Example: a measured width of 1080 px with 30 dp equal to 90 px gives an
                    // inset of 540 - 90 = 450 px. A width of 0 would give -90.
                    f.set(CenteredTabLayout.this, (measuredWidth / 2) - UIHelper.dpToPx(30));
                }
                catch (Exception e)
                {
                    DLog.logException(TAG, e);
                }
                finally
                {
                    // Because this sits in finally, it runs whether or not the field lookup and
                    // assignment succeeded.
                    setTabGravity(GRAVITY_CENTER);
                }
            }
        });
    }
}
