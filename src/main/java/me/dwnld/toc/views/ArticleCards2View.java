/*
 * Shows one channel's articles as cards in a RecyclerView grid, with two columns on tablets and
 * one on phones. initAdapter takes the article list from the given channel and hands it to an
 * inner adapter that shares the mArticles field with the view. Each card holder fills its title,
 * summary, channel name, image and share/like row, and shows the premium lock for articles from
 * premium channels. A tap on a card reports its position and the whole list to the
 * table-of-contents callback, when a callback is set.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.toc.tocadapters.BaseLockRecyclerViewHolder;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.SpacingDecoration;

public class ArticleCards2View extends BaseTocView<RecyclerView> {

    private ArrayList<Article> mArticles;
    private FragmentTableOfContent.FragmentTableOfContentsCallback mCallback;

    public ArticleCards2View(Context context, FragmentTableOfContent.FragmentTableOfContentsCallback callback) {
        super(new RecyclerView(context));
        mCallback = callback;
        // Clipping is turned off so that the spacing from the decoration and the card edges are
        // not cut at the list's padding.
        mainView.setClipChildren(false);
        mainView.setClipToPadding(false);
        mainView.setLayoutManager(new GridLayoutManager(context, isTablet ? 2 : 1));
        int spacing = UIHelper.dpToPx(10);
        // The third value is one and a half times the base spacing, truncated to an int: a spacing
        // of 30 px gives 45.
        SpacingDecoration decor = new SpacingDecoration(spacing, spacing, (int) (spacing * 1.5), 0);
        // The decoration gets the same column count as the layout manager, 2 or 1, so it treats
        // the first row like the grid does.
        decor.setHasTopOffset(true, isTablet ? 2 : 1);
        mainView.addItemDecoration(decor);
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {

        // The adapter reads mArticles on every call, so it always shows the list held at that
        // moment, not a copy made here.
        mArticles = currentChannel.getArticles();
        ArticleCardsAdapter2 adapter = new ArticleCardsAdapter2();
        mainView.setAdapter(adapter);
        return adapter;
    }

    class ArticleCardsAdapter2 extends RecyclerView.Adapter<ArticleCards2VH> implements TOCAdapter {

        @Override
        public ArticleCards2VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleCards2VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_article_card2_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ArticleCards2VH holder, final int position) {
            // position is the adapter index into mArticles, so the list must still hold that index
            // when binding.
            holder.update(mArticles.get(position));
            // Without a callback the card gets no click listener and taps do nothing.
            if (mCallback != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position used here is the one captured when the holder was bound.
                        mCallback.onTableOfContentArticleClick(position, mArticles);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // An unset list counts as empty, so the grid shows no cards instead of failing.
            return mArticles == null ? 0 : mArticles.size();
        }

        @Override
        public void clear() {
            // Empties the list held in mArticles in place and redraws; with no list set nothing
            // happens.
            if (mArticles != null) {
                mArticles.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public void setArticles(ArrayList<Article> articles) {
            // Only replaces the reference; no notify call is made here.
            mArticles = articles;
        }
    }

    static class ArticleCards2VH extends BaseLockRecyclerViewHolder {

        @BindView(R.id.articleTitle)
        TextView articleTitle;

        @BindView(R.id.channelName)
        TextView channelName;

        @BindView(R.id.articleBody)
        TextView articleBody;

        @BindView(R.id.iv_article_image)
        ImageView articleImage;

        public ArticleCards2VH(View itemView) {
            super(itemView);
            // The share, like and count views are moved to the left side of the share/like row.
            shareLikeLayout.setViewsToLeft();
            ImageView shareButton = shareLikeLayout.getShareButton();
            // Left and bottom padding are removed from the share and like buttons, while their top
            // and right padding stay.
            shareButton.setPadding(0, shareButton.getPaddingTop(), shareButton.getPaddingRight(), 0);
            ImageView likeButton = shareLikeLayout.getLikeButton();
            likeButton.setPadding(0, likeButton.getPaddingTop(), likeButton.getPaddingRight(), 0);
            TextView commentsText = shareLikeLayout.getShareLikeViewNumLikesTextView();
            commentsText.setPadding(0, 0, 0, 0);
        }

        void update(Article article) {
            // Headline and body styles are applied before the text is set, on every bind, because
            // holders are reused for different articles.
            setHeadlineParameters(articleTitle);
            setBodyParameters(articleBody);
            articleTitle.setText(article.getTitle());
            articleBody.setText(article.getSummary());
            channelName.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article));
            ImageFetcher.fetchImageInTOCLayout(article.getImageUrl(), articleImage);
            shareLikeLayout.setArticle(article);
            shareLikeLayout.showNumLikesAndComments();
            // SRC mode paints the style's background colour over the card background drawable, in
            // place of its own colour.
            itemView.getBackground().setColorFilter(StyleInfo.getBGColor(), PorterDuff.Mode.SRC);

            if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                forceDrawArticleLock(articleLock);
            } else {
                // The lock is hidden here explicitly so a reused holder that showed a lock for a
                // premium article doesn't keep it.
                articleLock.setVisibility(View.GONE);
            }
            setUnreadVisibilityForArticle(article);
        }
    }
}
