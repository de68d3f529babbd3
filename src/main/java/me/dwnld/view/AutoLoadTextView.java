/*
 * Applies a text colour and a typeface to a TextView from the style info returned by
 * Gateway.content().styleInfoGet(), once, while the view is being constructed. Every constructor
 * passes its arguments to init, which reads three attributes of the AutoLoadTextView styleable: a
 * custom flag at index 0, a colour selector at index 1 and a font selector at index 2. When the
 * flag is false, the colour selector picks a colour source and the font selector picks a text
 * style whose font name TypefaceHelper turns into a Typeface. When the flag is true, the colour is
 * left alone and the body font is used. Nothing is applied in the layout editor or when no style
 * info is available.
 */
package me.dwnld.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.TypefaceHelper;

/**
 * <p>This is a custom widget that can be used to auto "load" the font and text colour for a TextView.
 * Choose one between the various available.</p>
 */
@SuppressWarnings("unused")
public class AutoLoadTextView extends TextView
{
    public AutoLoadTextView(Context context)
    {
        super(context);
        // With null attrs the TypedArray yields only defaults: the flag is false, the colour
        // selector is -1 so the colour is left unchanged, and the font selector is 0 so the body
        // font is applied.
        init(context, null, 0);
    }

    public AutoLoadTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AutoLoadTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle)
    {
        // Returning here, before the TypedArray is obtained, means there is nothing to recycle.
        // Every later branch calls styleInfoGet() again and chains getters on its result, so this
        // check is what keeps those chains from starting on null.
        if (isInEditMode() || Gateway.content()
                                     .styleInfoGet() == null) { return; }
        // Load attributes
        final TypedArray a = context.getTheme()
                                    .obtainStyledAttributes(
                                            attrs, R.styleable.AutoLoadTextView, 0, 0);

        // The finally block recycles the TypedArray even when a StyleInfo getter or the font
        // lookup throws part way through.
        try
        {
            // attribute index 0: custom flag
            boolean mIsCustom = a.getBoolean(0, false);

            // Both selectors are read only when the flag is false, so neither is assigned on the
            // custom path.
            int mTextColorStyle;
            int mFontStyle;

            if (!mIsCustom)
            {
                // text color (attribute index 1); unknown values leave the color untouched
                mTextColorStyle = a.getInteger(1, -1);
                // Example: an attribute value of 2 takes the colour from StyleInfo.getTextColor().
                // The default of -1, or any value outside 0 to 6, reaches the default branch and
                // keeps whatever colour the XML or theme already set. Cases 0 and 3 go through the
                // live style info instance; the other cases call static StyleInfo getters.
                switch (mTextColorStyle)
                {
                    case 0:
                        setTextColor(Gateway.content()
                                            .styleInfoGet()
                                            .getAppColors()
                                            .getCategoryLabelColor());
                        break;
                    case 1:
                        setTextColor(StyleInfo.getNavBarTitleColor());
                        break;
                    case 2:
                        setTextColor(StyleInfo.getTextColor());
                        break;
                    case 3:
                        setTextColor(Gateway.content()
                                            .styleInfoGet()
                                            .getAppColors()
                                            .getCategoryLabelColor());
                        break;
                    case 4:
                        setTextColor(StyleInfo.getNavBarButtonBGColor());
                        break;
                    case 5:
                        setTextColor(StyleInfo.getDiscussionsTextColor());
                        break;
                    case 6:
                        setTextColor(StyleInfo.getNavBarTitleColor());
                        break;
                    default:
                        break;
                }
            }

            // Font style (attribute index 2)
            Typeface mFont = null;
            if (!mIsCustom)
            {
                // If the attribute is absent, the default of 0 selects the body font. Values
                // outside 0 to 4 also fall to the body font through the default branch, so on this
                // path a font lookup is always attempted.
                mFontStyle = a.getInteger(2, 0);
                switch (mFontStyle)
                {
                    case 0:
                        mFont = TypefaceHelper.getFontByName(Gateway.content()
                                                                    .styleInfoGet()
                                                                    .getTextStyles()
                                                                    .getBody()
                                                                    .getFontName());
                        break;
                    case 1:
                        mFont = TypefaceHelper.getFontByName(Gateway.content()
                                                                    .styleInfoGet()
                                                                    .getTextStyles()
                                                                    .getNavTitle()
                                                                    .getFontName());
                        break;
                    case 2:
                        mFont = TypefaceHelper.getFontByName(Gateway.content()
                                                                    .styleInfoGet()
                                                                    .getTextStyles()
                                                                    .getSubheadline()
                                                                    .getFontName());
                        break;
                    case 3:
                        mFont = TypefaceHelper.getFontByName(Gateway.content()
                                                                    .styleInfoGet()
                                                                    .getTextStyles()
                                                                    .getMenuLink()
                                                                    .getFontName());
                        break;
                    case 4:
                        mFont = TypefaceHelper.getFontByName(Gateway.content()
                                                                    .styleInfoGet()
                                                                    .getTextStyles()
                                                                    .getHeadline()
                                                                    .getFontName());
                        break;
                    default:
                        mFont = TypefaceHelper.getFontByName(Gateway.content()
                                                                    .styleInfoGet()
                                                                    .getTextStyles()
                                                                    .getBody()
                                                                    .getFontName());
                        break;
                }
            }
            else
            {
                // Custom views keep their own colour but still receive the body font.
                mFont = TypefaceHelper.getFontByName(Gateway.content()
                                                            .styleInfoGet()
                                                            .getTextStyles()
                                                            .getBody()
                                                            .getFontName());
            }
            // A null result leaves the typeface from XML or the theme in place instead of
            // resetting it.
            if (mFont != null)
            {
                setTypeface(mFont);
            }
        }
        finally
        {
            // After recycle the TypedArray goes back to the pool and must not be read again.
            a.recycle();
        }
    }
}
