/*
 * Base for customization panels. Each subclass supplies a layout id; init inflates it once and
 * binds the title view, and setTitle and setIcon then fill the header. Screens add their view to a
 * parent with showFromRight or showFromLeft. They report every user action through a single
 * CustomizationScreenListener, and every notify method does nothing while no listener is set.
 * notifyOpenScreen initialises the next screen before handing both screens to the listener, so the
 * host always receives a screen whose view exists.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.fragments.customizeDialog.OnFontPickedListener;
import me.dwnld.utils.UIHelper;

public abstract class CustomizeScreen {

    protected Context mContext;
    protected CustomizationScreenListener mCustomizationScreenListener;
    @BindView(R.id.tvTitle)
    TextView mTitleTextView;
    protected View mView;

    public CustomizeScreen(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    /**
     * init must have run first or mView is null. The parent check skips adding a view that is
     * already attached, which addView would reject. This method appends the view at the end, while
     * showFromLeft inserts it at index 0 so it is drawn beneath later children.
     */
    public void showFromRight(ViewGroup parent) {
        if (mView.getParent() == null) {
            parent.addView(mView);
        }
    }

    public void showFromLeft(ViewGroup parent) {
        if (mView.getParent() == null) {
            parent.addView(mView, 0);
        }
    }

    public void hideToRight(ViewGroup parent) {

    }

    public void hideToLeft(ViewGroup parent) {

    }

    public void setCustomizationScreenListener(CustomizationScreenListener l) {
        mCustomizationScreenListener = l;
    }

    /**
     * mTitleTextView is bound in the same step that sets mView, so a non-null mView means the
     * title view is available.
     */
    protected void setTitle(String title) {
        if (mView != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * The resource must be a BitmapDrawable or the cast fails. It is scaled to a 25dp square (75px
     * at density 3), tinted white with SRC_ATOP so only its opaque pixels change, and placed left
     * of the title text.
     */
    protected void setIcon(int id) {
        if (mView != null) {
            Drawable d = mView.getResources().getDrawable(id);
            final Bitmap image = ((BitmapDrawable) d).getBitmap();
            int size = UIHelper.dpToPx(25, App.getInstance());
            Drawable newIcon = new BitmapDrawable(mView.getResources(), Bitmap.createScaledBitmap(image, size, size, true));
            newIcon.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(newIcon, null, null, null);
        }
    }

    /**
     * The listener check comes first, so with no listener the next screen is not initialised
     * either.
     */
    protected void notifyOpenScreen(CustomizeScreen customizeScreen) {
        if (mCustomizationScreenListener != null) {
            customizeScreen.init();
            mCustomizationScreenListener.onOpenScreen(this, customizeScreen);
        }
    }

    protected void notifyPickColor(OnColorPickedListener 
                                           onColorPicked,
                                   int color) {
        if (mCustomizationScreenListener != null) {
            mCustomizationScreenListener.onPickColor(onColorPicked, color);
        }
    }

    protected void notifyPickFont(OnFontPickedListener onFontPickedListener, String fontName) {
        if (mCustomizationScreenListener != null) {
            mCustomizationScreenListener.onPickFont(onFontPickedListener, fontName);
        }
    }

    /**
     * Inflating with a null parent gives a detached view that showFromRight or showFromLeft attach
     * later; ButterKnife.bind then fills mTitleTextView from it.
     */
    protected void inflateLayout(int id) {
        mView = LayoutInflater.from(mContext).inflate(id, null);
        ButterKnife.bind(this, mView);
    }

    /**
     * Inflates only while mView is null, so repeated calls reuse the same view.
     */
    protected void init() {
        if (mView == null) {
            int id = getLayoutId();
            inflateLayout(id);
        }
    }

    protected void notifyShowPhotoPicker() {
        if (mCustomizationScreenListener != null) {
            mCustomizationScreenListener.onPhotoPick();
        }
    }

    protected void notifyUpdateBrandingLogo(boolean logoImage) {
        if (mCustomizationScreenListener != null) {
            mCustomizationScreenListener.onUpdateBrandingLogo(logoImage);
        }
    }

    protected void notifyUpdateMenuStyle() {
        if (mCustomizationScreenListener != null) {
            mCustomizationScreenListener.onUpdateMenu();
        }
    }

    protected void notifyUpdateTocLayout(int state) {
        if (mCustomizationScreenListener != null) {
            mCustomizationScreenListener.onUpdateTocLayout(state);
        }
    }

    protected void notifyUpdateActionBar() {
        if (mCustomizationScreenListener != null) {
            mCustomizationScreenListener.onUpdateActionBar();
        }
    }

    protected void notifyUpdateFonts() {
        if (mCustomizationScreenListener != null) {
            mCustomizationScreenListener.onUpdateFonts();
        }
    }


    public interface CustomizationScreenListener {
        void onUpdateTocLayout(int state);

        void onOpenScreen(CustomizeScreen previous, CustomizeScreen nextCustomizeScreen);

        void onPickColor(OnColorPickedListener onColorPicked, int color);

        void onPickFont(OnFontPickedListener onFontPickedListener, String fontName);

        void onUpdateArticleComments();

        void onUpdateDiscussionTopics();

        void onUpdateMenu();

        void onUpdateActionBar();

        void onUpdateFonts();

        void onUpdateBrandingLogo(boolean logoImage);

        void onPhotoPick();
    }
}
