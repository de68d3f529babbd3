/*
 * Supplies five nav bar style previews to a pager, one fragment for each position. getItem caches
 * every fragment it creates in mPageReferenceMap, and the adapter's setters look pages up there to
 * push a colour or font to the previews. Each NavBarFragment reads its position from its arguments
 * and inflates a layout for it: 0 default, 1 transparent, 2 gradient, 3 semi-transparent, 4
 * blurred. When its view is created, each fragment applies the stored style's colours. The same
 * setters are called again later to restyle the preview.
 */
package me.dwnld.fragments.customizeDialog;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.BaseFragment;
import me.dwnld.pageradapter.FragmentStatePagerAdapter;
import me.dwnld.utils.TypefaceHelper;

public class NavBarsAdapter extends FragmentStatePagerAdapter
{

    /**
     * Cache of the fragments by position, filled by getItem; a position that has been requested
     * returns the same instance again.
     */
    public HashMap<Integer, NavBarFragment> mPageReferenceMap = new HashMap<Integer, NavBarFragment>();
    private static final int NAV_BAR_COUNT = 5;

    public NavBarsAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        NavBarFragment fragment = null;
        if (mPageReferenceMap.containsKey(position))
            fragment = mPageReferenceMap.get(position);
        else
        {
            fragment = new NavBarFragment();
            Bundle args = new Bundle();
            // The position is passed in arguments because the fragment reads it back in onCreate.
            args.putInt(NavBarFragment.POSITION, position);
            fragment.setArguments(args);
            mPageReferenceMap.put(position, fragment);
        }
        return fragment;

    }

    @Override
    public int getCount()
    {
        return NAV_BAR_COUNT;
    }


    /**
     * Expects all five positions to have been created through getItem and to have built their
     * views; otherwise get returns null for a missing page.
     */
    public void setBackGroundColor(int color)
    {
        mPageReferenceMap.get(0).setBackGroundColor(color);
        mPageReferenceMap.get(1).setBackGroundColor(color);
        mPageReferenceMap.get(2).setBackGroundColor(color);
        mPageReferenceMap.get(3).setBackGroundColor(color);
        mPageReferenceMap.get(4).setBackGroundColor(color);
    }

    public void setButtonColor(int color)
    {
        mPageReferenceMap.get(0).setButtonColor(color);
        mPageReferenceMap.get(1).setButtonColor(color);
        mPageReferenceMap.get(2).setButtonColor(color);
        mPageReferenceMap.get(3).setButtonColor(color);
        mPageReferenceMap.get(4).setButtonColor(color);
    }

    /**
     * Updates positions 0, 2, 3 and 4 only.
     */
    public void setTitleColor(int color)
    {
        mPageReferenceMap.get(0).setTitleColor(color);
        mPageReferenceMap.get(2).setTitleColor(color);
        mPageReferenceMap.get(3).setTitleColor(color);
        mPageReferenceMap.get(4).setTitleColor(color);
    }

    /**
     * Sets the font on positions 0, 2, 3 and 4 only.
     */
    public void setTitleFont(android.graphics.Typeface typeface)
    {
        mPageReferenceMap.get(0).setTypeface(typeface);
        mPageReferenceMap.get(2).setTypeface(typeface);
        mPageReferenceMap.get(3).setTypeface(typeface);
        mPageReferenceMap.get(4).setTypeface(typeface);
    }



    public static class NavBarFragment extends BaseFragment
    {

        public static final String POSITION = "position";
        private int position;
        View mBackGround;
        TextView tvTitle;
        ImageView ivButton;
        boolean mDarkTheme = false;
        int mColorTheme;
        View mNavBarPreviewParent;

        View mSampleContent;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // The arguments must have been set by the adapter's getItem before this runs.
            position = getArguments().getInt(POSITION);
            mColorTheme = Gateway.content().styleInfoGet().getColorTheme();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {

            View rootView;

            // Position 2 also keeps its preview parent view, which setBackGroundColor darkens
            // under the dark theme.
            if (position == 0)
            {
                rootView = inflater.inflate(R.layout.default_nav_bar, null);
            }
            else if (position == 2)
            {
                rootView = inflater.inflate(R.layout.gradient_nav_bar, null);
                mNavBarPreviewParent = rootView.findViewById(R.id.navBarParentPreviewLayout);
            }
            else if (position == 3)
            {
                rootView = inflater.inflate(R.layout.semi_transparent_nav_bar, null);
            }
            else if (position == 4)
            {
                rootView = inflater.inflate(R.layout.blurred_nav_bar, null);
            }
            else
            {
                // Any other position, in practice 1, gets the transparent layout.
                rootView = inflater.inflate(R.layout.transparent_nav_bar, null);

            }

            mBackGround = rootView.findViewById(R.id.fl_back_ground);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_sample_title);
            ivButton = (ImageView) rootView.findViewById(R.id.bt_menu);
            mSampleContent = rootView.findViewById(R.id.sampleContent);
            // Theme 1 is dark with black sample content, and 0 is light with white; any other
            // value leaves the layout's colours. For position 1 the bar background follows the
            // theme, since setBackGroundColor never paints it.
            if (mColorTheme == 1)
            {
                mDarkTheme = true;
                mSampleContent.setBackgroundColor(Color.BLACK);
                if (position == 1)
                {
                    mBackGround.setBackgroundColor(Color.BLACK);
                }
            }

            else if (mColorTheme == 0)
            {
                mSampleContent.setBackgroundColor(Color.WHITE);
                if (position == 1)
                {
                    mBackGround.setBackgroundColor(Color.WHITE);
                }
            }
            // Some layouts may have no title view, so every use of tvTitle checks it for null.
            if (tvTitle != null)
            {
                String fontName = Gateway.content().styleInfoGet().getTextStyles().getNavTitle().getFontName();
                android.graphics.Typeface fontTypeface = TypefaceHelper.getFontByName(fontName);
                tvTitle.setTypeface(fontTypeface);
            }
            int bgColor = Gateway.content().styleInfoGet().getAppColors().getNavBarColor();
            // Applies the saved style once the views exist; the setters below need mBackGround and
            // ivButton, so they only work after onCreateView.
            setBackGroundColor(bgColor);

            int btColor = StyleInfo.getNavBarButtonColor();
            setButtonColor(btColor);

            int titleColor = StyleInfo.getNavBarTitleColor();
            setTitleColor(titleColor);
            return rootView;
        }

        public void setBackGroundColor(int color)
        {
            // The same colour is used at three strengths: alpha 1.0 for position 0, 0.3 for the
            // semi-transparent bar and 0.9 for the blurred one.
            if (position == 0 || position == 3 || position == 4)
            {
                mBackGround.setBackgroundColor(color);
                if (position == 3)
                {
                    mBackGround.setAlpha(0.3f);
                }
                else if (position == 4)
                {
                    mBackGround.setAlpha(0.9f);
                }
                else
                    mBackGround.setAlpha(1.0f);
            }
            else if (position == 2)
            {
                // Fades from the chosen colour at the top to 0, which is fully transparent, at the
                // bottom.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]
                        {
                                color, 0
                        }
                );
                mBackGround.setBackground(gradientDrawable);

                if (mDarkTheme && mNavBarPreviewParent != null)
                {
                    mNavBarPreviewParent.setBackgroundColor(Color.BLACK);
                }
            }
            else if (position == 1)
            {
                // The transparent bar gets no background; only its button is painted, in the
                // style's button background colour, and its background must be a GradientDrawable
                // for this cast.
                GradientDrawable drawable = (GradientDrawable) ivButton.getBackground();
                drawable.setColor(StyleInfo.getNavBarButtonBGColor());
            }
        }


        public void setButtonColor(int color)
        {


            Drawable drawable = getResources().getDrawable((R.drawable.ic_drawer));
            // SRC_ATOP recolours the drawer icon while keeping its shape and alpha.
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            ivButton.setImageDrawable(drawable);


            // Only the transparent bar's button keeps a filled background; the other positions
            // clear it to transparent.
            if (position != 1)
            {
                GradientDrawable drawable2 = (GradientDrawable) ivButton.getBackground();
                if(drawable2!=null)
                drawable2.setColor(Color.TRANSPARENT);
            }
            else
            {
                GradientDrawable drawable2 = (GradientDrawable) ivButton.getBackground();
                if(drawable2!=null)
                drawable2.setColor(StyleInfo.getNavBarButtonBGColor());
            }
        }

        public void setTitleColor(int color)
        {
            if (tvTitle != null)
                tvTitle.setTextColor(color);
        }

        public void setTypeface(android.graphics.Typeface typeface)
        {
            if (tvTitle != null)
                tvTitle.setTypeface(typeface);
        }

    }

}
