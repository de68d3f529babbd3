package me.dwnld.fragments.customizeDialog.adapter;

import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.dwnld.R;

/**
 * The customise dialog's first screen: two pages of items (layout, colours, fonts, nav bar; menu,
 * article, branding, discussion). A tap on an item reports its view id. The pages are plain views:
 * the dialog is no container that the activity's fragments can be added to.
 */
public class CustomizationRootScreenAdapter extends PagerAdapter {
    private static final int[] PAGES = {R.layout.customize_root_page_one, R.layout.customize_root_page_two};
    private static final int[] ITEMS = {R.id.ll_layout, R.id.ll_colors, R.id.ll_fonts, R.id.ll_nav_bar,
            R.id.ll_menu, R.id.ll_article, R.id.ll_branding, R.id.ll_discussion};

    public interface OnItemSelectedListener {
        void OnItemSelected(int itemId);
    }

    private final OnItemSelectedListener listener;

    public CustomizationRootScreenAdapter(FragmentManager fragmentManager, OnItemSelectedListener itemSelectedListener) {
        listener = itemSelectedListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(PAGES[position], container, false);
        for (int id : ITEMS) {
            View item = page.findViewById(id);
            if (item != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemSelected(v.getId());
                    }
                });
            }
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }
}
