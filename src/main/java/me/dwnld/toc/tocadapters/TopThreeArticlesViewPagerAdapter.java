/*
 * Pages are built on demand in instantiateItem, added to the container and returned as their own
 * key. So isViewFromObject compares identity, and destroyItem removes that same view.
 */
package me.dwnld.toc.tocadapters;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.toc.FragmentTableOfContent;

/**
 * The header's pager of the channel's first three articles, each as its image under its title; a
 * tap opens the article.
 */
public class TopThreeArticlesViewPagerAdapter extends PagerAdapter {
    private final ArrayList<Article> articles;
    private final FragmentTableOfContent.FragmentTableOfContentsCallback callback;

    public TopThreeArticlesViewPagerAdapter(ArrayList<Article> articles, FragmentTableOfContent.FragmentTableOfContentsCallback callback) {
        this.articles = articles;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Caps the pages at three: 5 articles give 3 pages, 2 give 2, and an empty list gives
        // none.
        return Math.min(3, articles.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.top_three_article_page, container, false);
        Article article = articles.get(position);
        ((TextView) page.findViewById(R.id.tv_title)).setText(article.getTitle());
        ImageFetcher.displayImage(article.getImageUrl(), (ImageView) page.findViewById(R.id.iv_image));
        BaseTableOfContentAdapter.styleHeadline((TextView) page.findViewById(R.id.tv_title));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the page index, 0 to 2, together with the whole list, so the callback
                // opens that article within the full list.
                callback.onTableOfContentArticleClick(position, articles);
            }
        });
        // The pager does not add pages itself, so the page must be added here before it is
        // returned.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
