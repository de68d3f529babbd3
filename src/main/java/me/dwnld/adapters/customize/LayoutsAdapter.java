/*
 * Feeds a pager with one page per content layout template, each page showing a preview drawable
 * and the template's label. The constructor loads the labels into mTemplates in a fixed order.
 * getItem builds a page fragment for a position on first request and caches it in
 * mPageReferenceMap. The page fragment later picks its preview image from that same position, so
 * the label order in initTemplates and the case order in onFragmentInit must stay aligned: the
 * position is the only link between a label and its picture.
 */
package me.dwnld.adapters.customize;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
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

public class LayoutsAdapter extends FragmentStatePagerAdapter
{

    /**
     * Cache of page fragments keyed by position, so getItem hands back the same instance each time
     * a position is asked for; nothing in this class ever removes an entry.
     */
    public HashMap<Integer, Fragment> mPageReferenceMap = new HashMap<>();

    /**
     * Template labels in page order; the list index is also the page position and the key for the
     * preview image.
     */
    ArrayList<String> mTemplates;

    public LayoutsAdapter(FragmentManager fm, Context context)
    {
        super(fm);
        initTemplates();
    }

    private void initTemplates()
    {
        Context context = App.getInstance();

        // Nineteen labels fill positions 0 to 18, matching the nineteen cases in onFragmentInit,
        // so adding, removing or reordering one here needs the same change there.
        mTemplates = new ArrayList<>();
        mTemplates.add(context.getString(R.string.label_small_image_squares));
        mTemplates.add(context.getString(R.string.label_side_image_text));
        mTemplates.add(context.getString(R.string.label_full_screen_pages));
        mTemplates.add(context.getString(R.string.label_full_images));
        mTemplates.add(context.getString(R.string.label_articles_cards));
        mTemplates.add(context.getString(R.string.label_small_squares));
        mTemplates.add(context.getString(R.string.label_text_only));
        mTemplates.add(context.getString(R.string.label_mixed_grid));
        mTemplates.add(context.getString(R.string.label_waterfall));
        mTemplates.add(context.getString(R.string.label_waterfall_2));
        mTemplates.add(context.getString(R.string.label_article_cards_2));
        mTemplates.add(context.getString(R.string.label_video_wall));
        mTemplates.add(context.getString(R.string.label_channels_list));
        mTemplates.add(context.getString(R.string.label_expandable_layout1));
        mTemplates.add(context.getString(R.string.label_expandable_layout2));
        mTemplates.add(context.getString(R.string.label_minimal_layout));
        mTemplates.add(context.getString(R.string.label_paging_categories));
        mTemplates.add(context.getString(R.string.label_paging_categories_video));
        mTemplates.add(context.getString(R.string.label_paging_categories_text));
    }



    @Override
    public Fragment getItem(int i)
    {
        Fragment fragmentType;
        // A cached fragment is reused; otherwise a new one is made with the label and position as
        // arguments. A position at or past getCount() throws IndexOutOfBoundsException from
        // mTemplates.get.
        if(mPageReferenceMap.containsKey(i))
        {
            fragmentType = mPageReferenceMap.get(i);
        }
        else
        {
            fragmentType = LayoutTypeForViewPagerFragment.newInstance(mTemplates.get(i), i);
            mPageReferenceMap.put(i, fragmentType);
        }
        return fragmentType;
    }

    @Override
    public int getCount()
    {
        return mTemplates.size();
    }

    public String getCurrentLayoutName(int currentItem)
    {
        // Returns the label of the page at currentItem; for example, position 2 gives the
        // full-screen-pages label, and an out-of-range position throws just as in getItem.
        return mTemplates.get(currentItem);
    }


    /**
     * One pager page: it receives its label and position through fragment arguments and shows the
     * matching preview image and title.
     */
    public static class LayoutTypeForViewPagerFragment extends AbstractBaseFragment
    {
        private static final String TEMPLATE = "template";
        private static final String POSITION = "position";
        private String mTemplate;
        private int position;

        @Override
        public int getFragmentLayout()
        {
            return R.layout.layout_type_for_view_pager;
        }

        @BindView(R.id.iv_template_image)
        ImageView mTemplateImage;
        @BindView(R.id.tv_title)
        TextView mTitle;

        /**
         * The values travel in the arguments Bundle rather than in fields, because the framework
         * restores arguments when it recreates a fragment.
         */
        public static LayoutTypeForViewPagerFragment newInstance(String template, int position)
        {
            LayoutTypeForViewPagerFragment fragment = new LayoutTypeForViewPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putString(TEMPLATE, template);
            bundle.putInt(POSITION, position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            // Assigned ahead of super.onCreate, so the value is already false while the base
            // class's onCreate runs.
            mRetainInstance = false;
            super.onCreate(savedInstanceState);

            // Reads back what newInstance stored, so the fragment must be built through
            // newInstance; otherwise getArguments() has nothing to return.
            mTemplate = getArguments().getString(TEMPLATE);
            position = getArguments().getInt(POSITION);
        }

        @Override
        public void onFragmentInit(View rootView, Bundle savedInstanceState)
        {
            // The position picks the preview drawable; for example, position 9 gives the second
            // waterfall image, matching label_waterfall_2 at index 9 of mTemplates. Positions
            // outside 0 to 18 leave resource at 0.
            int resource = 0;
            switch (position)
            {
                case 0:
                    resource = R.drawable.toc_layout_small_image_squares;
                    break;
                case 1:
                    resource = R.drawable.toc_layout_side_image_with_text;
                    break;
                case 2:
                    resource = R.drawable.toc_layout_full_screen_pages;
                    break;
                case 3:
                    resource = R.drawable.toc_layout_full_images;
                    break;
                case 4:
                    resource = R.drawable.toc_layout_article_cards;
                    break;
                case 5:
                    resource = R.drawable.toc_layout_small_squares;
                    break;
                case 6:
                    resource = R.drawable.toc_layout_text_only;
                    break;
                case 7:
                    resource = R.drawable.toc_layout_mixed_grid;
                    break;
                case 8:
                    resource = R.drawable.toc_layout_waterfall;
                    break;
                case 9:
                    resource = R.drawable.toc_layout_waterfall_2;
                    break;
                case 10:
                    resource = R.drawable.toc_layout_article_cards_2;
                    break;
                case 11:
                    resource = R.drawable.toc_layout_video_wall;
                    break;
                case 12:
                    resource = R.drawable.toc_layout_list_by_channels;
                    break;
                case 13:
                    resource = R.drawable.toc_layout_expandable_1;
                    break;
                case 14:
                    resource = R.drawable.toc_layout_expandable_2;
                    break;
                case 15:
                    resource = R.drawable.toc_layout_minimal;
                    break;
                case 16:
                    resource = R.drawable.toc_layout_paging_categories;
                    break;
                case 17:
                    resource = R.drawable.toc_layout_paging_categories_video;
                    break;
                case 18:
                    resource = R.drawable.toc_layout_paging_categories_text;
                    break;

            }

            // Both views come from the @BindView fields, so they must already be bound when this
            // runs.
            mTemplateImage.setImageResource(resource);
            mTitle.setText(mTemplate);
        }
    }
}
