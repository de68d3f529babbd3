/*
 * Shows a channel's articles as vertically paged full-screen items in a RecyclerViewPager inflated
 * from a layout. initAdapter stores the channel's article list in a field shared with the adapter.
 * The adapter fills each page through FullScreenPageVH.update and, when a callback is set,
 * forwards page clicks with the position and the list. setArticles and clear both act on that same
 * field.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.toc.tocadapters.BaseLockRecyclerViewHolder;
import me.dwnld.toc.tocadapters.TOCAdapter;

public class FullScreenPagesView extends BaseTocView<RecyclerViewPager> {

    private FragmentTableOfContent.FragmentTableOfContentsCallback mCallback;
    private ArrayList<Article> mArticles;

    public FullScreenPagesView(Context context, FragmentTableOfContent.FragmentTableOfContentsCallback callback) {
        // The layout's root must be a RecyclerViewPager for this cast. It is inflated with no
        // parent, so it is not attached to any view here.
        super((RecyclerViewPager) LayoutInflater.from(context).inflate(R.layout.layout_full_screen_pages, null));
        mCallback = callback;
        mainView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> mChannels) {
        mArticles = currentChannel.getArticles();
        FullScreenPagesAdapter fullScreenPagesAdapter = new FullScreenPagesAdapter();
        mainView.setAdapter(fullScreenPagesAdapter);
        return fullScreenPagesAdapter;
    }

    class FullScreenPagesAdapter extends RecyclerView.Adapter<FullScreenPageVH> implements TOCAdapter {

        @Override
        public FullScreenPageVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_full_screen_page_item, parent, false);
            return new FullScreenPagesView.FullScreenPageVH(view);
        }

        @Override
        public void onBindViewHolder(FullScreenPageVH holder, final int position) {
            holder.update(mArticles.get(position));

            if (mCallback != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onTableOfContentArticleClick(position, mArticles);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Before initAdapter runs, or while the list is null, the pager shows no pages.
            return mArticles == null ? 0 : mArticles.size();
        }

        @Override
        public void setArticles(ArrayList<Article> articles) {
            // Replaces the list reference that onBindViewHolder and getItemCount read; this method
            // sends no change notification.
            mArticles = articles;
        }

        @Override
        public void clear() {
            // Requires mArticles to be non-null.
            mArticles.clear();
            notifyDataSetChanged();
        }
    }

    static class FullScreenPageVH extends BaseLockRecyclerViewHolder {

        @BindView(R.id.articleTitle)
        TextView articleTitle;

        @BindView(R.id.channelName)
        TextView channelName;

        @BindView(R.id.iv_article_image)
        ImageView articleImage;


        public FullScreenPageVH(View itemView) {
            super(itemView);

        }

        /**
         * Refreshes every part of the page from one article, including the share/like bar setup
         * and the lock and unread state, so a reused holder keeps nothing from its previous
         * article.
         */
        void update(Article article) {
            articleTitle.setText(article.getTitle());
            channelName.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article));
            ImageFetcher.fetchImageInTOCLayout(article.getImageUrl(), articleImage);
            shareLikeLayout.setArticle(article);
            shareLikeLayout.showNumLikesAndComments();
            shareLikeLayout.setViewsToLeft();
            shareLikeLayout.setNumCommentsLikeTextColor(Color.WHITE);

            if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                forceDrawArticleLock(articleLock);
            } else {
                articleLock.setVisibility(View.GONE);
            }
            setUnreadVisibilityForArticle(article);
        }
    }
}
