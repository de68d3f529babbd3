/*
 * Shows one channel's articles as cards in a ParallaxListView whose header can scroll with a
 * parallax effect. initAdapter builds an ArticleCardsAdapter from the channel's articles without
 * the first three and also gives it the full list. setHeaderView adds the header as a plain list
 * header when it is branded, otherwise as a parallax header. Tapping the first row scrolls the
 * next row to the top.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.tocadapters.ArticleCardsAdapter;
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;

public class ArticleCardsView extends BaseTocView<ParallaxListView> {


    public ArticleCardsView(Context context) {
        // The list is inflated from its layout with no parent, and the result is cast to
        // ParallaxListView.
        super((ParallaxListView) LayoutInflater.from(context).inflate(R.layout.parallax_list_toc, null));


        final ParallaxListView parallaxListView = mainView;
        parallaxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the header; tapping it scrolls row 1 to the top edge.
                if (position == 0) {
                    parallaxListView.smoothScrollToPositionFromTop(1, 0);
                }
            }
        });
        parallaxListView.setDividerHeight(0);
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {
        // startPhraseFrom is 0 only when ChannelManager has no current channel and the branded
        // header is shown; every other case gives 3.
        final int startPhraseFrom = ChannelManager.getInstance().getCurrentChannel() == null && StyleInfo.isShowBrandedHeader() ? 0 : 3;

        ArrayList<Article> articles = currentChannel.getArticles();
        // Both the list without the first three articles and the full list go to the adapter.
        BaseTableOfContentAdapter adapter = new ArticleCardsAdapter(R.layout.item_card_toc_layout, getArticlesWithoutFirstThree(articles), context, mainView, articles, startPhraseFrom);

        mainView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public BaseTocView.Type getType() {
        return Type.ParallaxHeader;
    }

    @Override
    public void setHeaderView(View view, boolean isBrandedHeader) {
        super.setHeaderView(view, isBrandedHeader);

        // The adapter is detached while the header is added and then set again, because a ListView
        // header has to be added while no adapter is set.
        ListAdapter adapter = mainView.getAdapter();
        mainView.setAdapter(null);
        if (isBrandedHeader) {
            mainView.addHeaderView(view);
        } else {
            mainView.addParallaxedHeaderView(view);
        }
        mainView.setAdapter(adapter);
    }

    @Override
    public void removeHeaderView(View headerView) {
        // The base class is updated first, then the header is taken out of the list.
        super.removeHeaderView(headerView);

        mainView.removeHeaderView(headerView);
    }


}
