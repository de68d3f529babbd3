/*
 * Table of contents shown as a parallax-scrolling list in which each row pairs an article image
 * with its title and channel name. initAdapter passes the current channel's articles through
 * getArticlesWithoutFirstThree, builds an AdapterTableOfContentDefault from them and attaches it
 * to the list. The header methods add or remove the list's header around that adapter. Each row is
 * backed by an ItemHolder that also drives the share/like layout, the unread marker and the
 * premium lock.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import butterknife.BindView;

import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.TextSizeCalculator;
import me.dwnld.view.AutoLoadTextView;

public class SideImageWithTextView extends BaseTocView<ParallaxListView> {
    public SideImageWithTextView(ParallaxListView view) {
        super(view);
    }

    @Override
    public Type getType() {
        return Type.ParallaxHeader;
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {
        ArrayList<Article> allArticles = currentChannel.getArticles();
        BaseTableOfContentAdapter result = new AdapterTableOfContentDefault(R.layout.side_image_item, getArticlesWithoutFirstThree(allArticles), context, mainView);
        mainView.setAdapter(result);
        return result;
    }

    @Override
    public void setHeaderView(View view, boolean bradedHeader) {
        super.setHeaderView(view, bradedHeader);
        // The adapter is taken off and reattached because older Android ListView versions refuse
        // addHeaderView once an adapter is set, and reattaching makes the list wrap the adapter
        // together with the new header.
        ListAdapter adapter = mainView.getAdapter();
        mainView.setAdapter(null);
        // A branded header scrolls normally; any other header gets the parallax effect.
        if (bradedHeader) {
            mainView.addHeaderView(view);
        } else {
            mainView.addParallaxedHeaderView(view);
        }
        mainView.setAdapter(adapter);
    }

    @Override
    public void removeHeaderView(View headerView) {
        super.removeHeaderView(headerView);
        mainView.removeHeaderView(headerView);
    }

    public class AdapterTableOfContentDefault extends BaseTableOfContentAdapter {

        private int backGroundColor;
        private int textColor;

        public AdapterTableOfContentDefault(int layoutResourceId, ArrayList<Article> data,
                                            Context context, AbsListView listView) {
            super(context, layoutResourceId, data, listView, true, new ArrayList<>());

            // Colors are read once here, so style changes made later show only in a newly built
            // adapter.
            if (StyleInfo.isBlurBG()) {
                backGroundColor = Color.TRANSPARENT;
            } else {
                backGroundColor = StyleInfo.getBGColor();
            }

            textColor = StyleInfo.getTextColor();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ItemHolder holder;

            if (row == null) {
                // New rows get a holder stored in the tag and recycled rows reuse it, so every
                // field set below must be reset for each position.
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.side_image_item, parent, false);

                holder = new ItemHolder(row);
                row.setTag(holder);
            } else {
                holder = (ItemHolder) row.getTag();
            }
            row.setBackgroundColor(backGroundColor);

            Article article = mData.get(position);
            holder.setArticleForShareLikeLayout(article);

            holder.tvName.setText(article.getTitle());
            // Blurred backgrounds always get white titles; otherwise the text color captured at
            // construction is used.
            if (StyleInfo.isBlurBG()) {
                holder.tvName.setTextColor(Color.WHITE);
            } else {
                holder.tvName.setTextColor(textColor);
            }

            setHeadlineParameters(holder.tvName);

            holder.tvChannel.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article));
            // The channel text size is recomputed from the current style info on every bind.
            holder.tvChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));

            // image
            ImageFetcher.fetchImageInTOCLayout(article.getImageUrl(), holder.ivImage);

            // premium channel
            if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                holder.forceDrawArticleLock(holder.articleLock);
            } else {
                // Explicitly hidden for non-premium articles, since a recycled row may still show
                // the lock of an earlier premium article.
                holder.articleLock.setVisibility(View.GONE);
            }

            return row;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        class ItemHolder extends BaseLockHolder {

            @BindView(R.id.tv_title)
            AutoLoadTextView tvName;
            @BindView(R.id.tv_channel)
            AutoLoadTextView tvChannel;
            @BindView(R.id.iv_image)
            ImageView ivImage;

            public ItemHolder(View view) {
                super(view);
                // Share and like views are aligned to the left once per holder, at creation.
                shareLikeLayout.setViewsToLeft();
            }

            public void setArticleForShareLikeLayout(Article article) {
                // Called on every bind so a recycled holder's share layout and unread marker
                // follow the new article.
                shareLikeLayout.setArticle(article);
                setUnreadVisibilityForArticle(article);
            }
        }

    }
}
