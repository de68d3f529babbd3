package me.dwnld.fragments.customizeDialog.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.dwnld.R;
import me.dwnld.pageradapter.FragmentStatePagerAdapter;

/**
 * The customise dialog's first screen: two pages of items (layout, colours, fonts, nav bar; menu,
 * article, branding, discussion). A tap on an item reports its view id.
 */
public class CustomizationRootScreenAdapter extends FragmentStatePagerAdapter {
    private static final int[] PAGES = {R.layout.customize_root_page_one, R.layout.customize_root_page_two};
    private static final int[] ITEMS = {R.id.ll_layout, R.id.ll_colors, R.id.ll_fonts, R.id.ll_nav_bar,
            R.id.ll_menu, R.id.ll_article, R.id.ll_branding, R.id.ll_discussion};

    public interface OnItemSelectedListener {
        void OnItemSelected(int itemId);
    }

    private static OnItemSelectedListener listener;

    public CustomizationRootScreenAdapter(FragmentManager fragmentManager, OnItemSelectedListener itemSelectedListener) {
        super(fragmentManager);
        listener = itemSelectedListener;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(PAGES[position]);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    /** One page of items. */
    public static class PageFragment extends Fragment {
        private static final String LAYOUT = "LAYOUT";

        static PageFragment newInstance(int layout) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putInt(LAYOUT, layout);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View page = inflater.inflate(getArguments().getInt(LAYOUT), container, false);
            for (int id : ITEMS) {
                View item = page.findViewById(id);
                if (item != null) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.OnItemSelected(v.getId());
                            }
                        }
                    });
                }
            }
            return page;
        }
    }
}
