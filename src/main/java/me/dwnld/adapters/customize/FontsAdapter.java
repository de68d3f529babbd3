/*
 * Pages through font combinations for sub-headline, headline and body text. The constructor puts
 * the currently styled fonts first and eight preset triples after them. Each page is a fragment
 * that receives its triple as a Parcelable argument and renders three sample texts in those
 * typefaces. Callers that need the choice behind a page read it with getFontParameters, using the
 * same index as the pager.
 */
package me.dwnld.adapters.customize;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;

import me.dwnld.R;
import me.dwnld.base.AbstractBaseFragment;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.pageradapter.FragmentStatePagerAdapter;
import me.dwnld.utils.TypefaceHelper;

/**
 * pager adapter for fonts
 */
public class FontsAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments are cached by page index, so getItem creates each index at most once and later
     * calls return the same object.
     */
    public HashMap<Integer, Fragment> mPageReferenceMap = new HashMap<>();
    ArrayList<FontsParameters> fontsParametersArrayList = new ArrayList<>();

    public FontsAdapter(FragmentManager fm) {
        super(fm);
        // Reads the fonts of the active style, so page 0 previews what is in use now; the style
        // must be available when the adapter is built.
        String currentSubHeadLine = Gateway.content().styleInfoGet().getTextStyles().getSubheadline().getFontName();
        String currentHeadLine = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontName();
        String currentBody = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontName();
        fontsParametersArrayList.add(new FontsParameters(currentSubHeadLine, currentHeadLine, currentBody));
        // Preset triples follow the constructor order sub-headline, headline, body; for example,
        // this entry uses Helvetica-Bold only for the headline.
        fontsParametersArrayList.add(new FontsParameters("Helvetica", "Helvetica-Bold", "Helvetica"));
        fontsParametersArrayList.add(new FontsParameters("Helvetica-Bold", "Helvetica", "Helvetica"));
        fontsParametersArrayList.add(new FontsParameters("Futura-ExtraBold", "Futura-ExtraBold", "Helvetica"));
        fontsParametersArrayList.add(new FontsParameters("Gotham-Black", "Gotham-Black", "Helvetica"));
        fontsParametersArrayList.add(new FontsParameters("Baskerville", "Baskerville", "Baskerville"));
        fontsParametersArrayList.add(new FontsParameters("CenturyGothic-Bold", "CenturyGothic-Bold", "CenturyGothic"));
        fontsParametersArrayList.add(new FontsParameters("AbrilDisplay-Bold", "AbrilDisplay-Bold", "Helvetica"));
        fontsParametersArrayList.add(new FontsParameters("LyonText-BoldItalic", "LyonText-Bold", "LyonText-Regular"));
    }

    /**
     * The index matches the page index; values outside 0 to 8 throw from the list.
     */
    public FontsParameters getFontParameters(int index){
        return fontsParametersArrayList.get(index);
    }
    @Override
    public Fragment getItem(int i) {
        Fragment fragment;

        if (mPageReferenceMap.containsKey(i)) {
            fragment = mPageReferenceMap.get(i);
        } else {
            fragment = FontTypeExpendsFragment.newInstance(fontsParametersArrayList.get(i));
            mPageReferenceMap.put(i, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return fontsParametersArrayList.size();
    }

    //////////////////////////fonts view pager fragment///////////////////////////////////////////////////////////////
    public static class FontTypeExpendsFragment extends AbstractBaseFragment {
        @BindView(R.id.tv_sub_headline)
        TextView mSubHeadline;
        @BindView(R.id.tv_headline)
        TextView tvHeadline;
        @BindView(R.id.tv_body)
        TextView tvBody;

        private static final String FONT_PARAMS = "FONT_PARAMS";
        private FontsParameters mFontsParameters;

        @Override
        public int getFragmentLayout() {
            return R.layout.layout_font_view_page;
        }

        public static FontTypeExpendsFragment newInstance(FontsParameters fontsParameters) {
            FontTypeExpendsFragment fragment = new FontTypeExpendsFragment();
            Bundle args = new Bundle();
            // The triple travels in the arguments bundle as a Parcelable, so it is restored when
            // the fragment is rebuilt from saved state.
            args.putParcelable(FONT_PARAMS, fontsParameters);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Assigned before super.onCreate, so the base class onCreate sees false.
            mRetainInstance = false;
            super.onCreate(savedInstanceState);
            mFontsParameters = getArguments().getParcelable(FONT_PARAMS);
        }

        @Override
        public void onFragmentInit(View rootView, Bundle savedInstanceState) {
            // Only the sub-headline gets the style's accent color; each of the three views gets
            // the typeface named by its part of the triple.
            mSubHeadline.setTextColor(Gateway.content().styleInfoGet().getAccentColor(getActivity(), "accent color"));
            mSubHeadline.setTypeface(TypefaceHelper.getFontByName(mFontsParameters.getSubHeadLineFontName()));
            tvHeadline.setTypeface(TypefaceHelper.getFontByName(mFontsParameters.getHeadLineFontName()));
            tvBody.setTypeface(TypefaceHelper.getFontByName(mFontsParameters.getBodyFontName()));
        }


    }


}
