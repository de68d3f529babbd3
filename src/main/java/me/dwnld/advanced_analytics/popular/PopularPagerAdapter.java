package me.dwnld.advanced_analytics.popular;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.dwnld.R;

/**
 * The two pages of popular articles: most viewed, then most shared. Each page loads its list when
 * it is made, and stops loading titles when it is destroyed.
 */
public class PopularPagerAdapter extends PagerAdapter {
    private static final int PAGES = 2;

    @Override
    public int getCount() {
        return PAGES;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.popular_articles_page, container, false);
        container.addView(page);
        page.setTag(new PopularItemHolder(page, position));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        PopularItemHolder holder = (PopularItemHolder) page.getTag();
        if (holder.getSubscription() != null) {
            holder.getSubscription().unsubscribe();
        }
        container.removeView(page);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
