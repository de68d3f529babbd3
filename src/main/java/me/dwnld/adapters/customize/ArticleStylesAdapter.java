/*
 * Pages through five article layout templates. The adapter holds their display names from string
 * resources and creates one preview fragment per page, passing the name and the page index as
 * fragment arguments. The fragment reads both back in onCreate and, once its view is ready, shows
 * a preview drawable chosen by the index together with the name. The index links the two lists, so
 * the order of names here must match the drawable cases in the fragment.
 */
package me.dwnld.adapters.customize;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.base.AbstractBaseFragment;
import me.dwnld.pageradapter.FragmentStatePagerAdapter;

public class ArticleStylesAdapter extends FragmentStatePagerAdapter {

    /**
     * Caches each page's fragment by position and is public, so outside code can reach a page that
     * was already created.
     */
    public HashMap<Integer, Fragment> mPageReferenceMap = new HashMap<>();
    ArrayList<String> mTemplates = new ArrayList<>();


    public ArticleStylesAdapter(FragmentManager fm) {
        super(fm);
        mTemplates.add(App.getInstance().getString(R.string.article_style_image_with_title));
        mTemplates.add(App.getInstance().getString(R.string.article_style_title_only));
        mTemplates.add(App.getInstance().getString(R.string.article_style_title_over_image));
        mTemplates.add(App.getInstance().getString(R.string.article_style_title_over_small_image));
        mTemplates.add(App.getInstance().getString(R.string.article_style_title_hidden));
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;

        // A position seen before returns the cached fragment, so repeated calls give the same
        // instance; for example, calling getItem(2) twice yields one fragment titled with the
        // title-over-image name.
        if (mPageReferenceMap.containsKey(i)) {
            fragment = mPageReferenceMap.get(i);
        } else {
            fragment = ArticleStyleFragmentForViewPager.newInstance(mTemplates.get(i), i);
            mPageReferenceMap.put(i, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mTemplates.size();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////ARTICLE STYLE FRAGMENT FOR VIEW PAGER
    public static class ArticleStyleFragmentForViewPager extends AbstractBaseFragment {

        @BindView(R.id.iv_template_image)
        ImageView mIvImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        private static final String POSITION = "position";
        private static final String STYLE = "style";
        private String mStyle;
        private int position;

        public static ArticleStyleFragmentForViewPager newInstance(String style, int position) {
            ArticleStyleFragmentForViewPager fragment = new ArticleStyleFragmentForViewPager();
            Bundle args = new Bundle();
            args.putString(STYLE, style);
            args.putInt(POSITION, position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getFragmentLayout() {
            return R.layout.customize_articles_item;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Assigned before super.onCreate, so the base class sees false during its own
            // onCreate.
            mRetainInstance = false;
            super.onCreate(savedInstanceState);
            // The arguments bundle comes from newInstance; a fragment created without it has no
            // arguments to read here.
            position = getArguments().getInt(POSITION);
            mStyle = getArguments().getString(STYLE);
        }

        @Override
        public void onFragmentInit(View rootView, Bundle savedInstanceState) {
            int imageRes;
            // Positions 0 to 4 follow the order in which names are added in the adapter
            // constructor; any other position falls back to the image-top preview.
            switch (position) {
                case 0:
                    imageRes = R.drawable.article_layout_image_top;
                    break;
                case 1:
                    imageRes = R.drawable.article_layout_title_top;
                    break;
                case 2:
                    imageRes = R.drawable.article_layout_overlay_image;
                    break;
                case 3:
                    imageRes = R.drawable.article_layout_overlay_image_small;
                    break;
                case 4:
                    imageRes = R.drawable.article_layout_title_hidden;
                    break;
                default:
                    imageRes = R.drawable.article_layout_image_top;
                    break;
            }
            mIvImage.setImageResource(imageRes);
            tvTitle.setText(mStyle);
        }
    }
}
