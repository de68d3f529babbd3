/*
 * Shows a vertical list that mixes channel header rows with, under any expanded header, one row
 * holding a horizontally scrolling list of that channel's articles. A single shared list of
 * IChannelArticleInterface drives both: a Channel entry becomes a header, an ArticlesList entry
 * becomes an article row, and tapping a header inserts or removes the ArticlesList right after it.
 * Each article row builds its own inner adapter, which reads the entry just before it to decide on
 * the lock, plus a paging scroll listener that appends further pages. The adapter must be attached
 * to a RecyclerView before any header is expanded, because expanding scrolls through the layout
 * manager captured on attach.
 */
package me.dwnld.toc.tocadapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.App;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.IChannelArticleInterface;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.BaseArticlesPagingScrollListener;
import me.dwnld.utils.TextSizeCalculator;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.SpacingDecoration;

public class ExpandableCategoriesOneRecyclerAdapter extends RecyclerView.Adapter<ExpandableCategoriesOneRecyclerAdapter.BaseExpandableCategoriesOneViewHolder> implements TOCAdapter
{

    /**
     * Has no effect here; rows come only from the list given to the constructor and from header
     * taps.
     */
    @Override
    public void setArticles(ArrayList<Article> newArticles) {
    }

    /**
     * Receives the tapped article's index within its channel's article list together with that
     * list; indexOf gives -1 when no element equals the tapped article.
     */
    public interface CategoriesOneArticleClickCallback
    {
        void onArticleClicked(final int articleIndex, final ArrayList<Article> channelArticles);
    }

    /**
     * View type codes only need to differ from each other and from the 0 that
     * RecyclerView.Adapter.getItemViewType returns by default.
     */
    private static final int CHANNEL_VIEW = 291;
    private static final int ARTICLES_VIEW = 69;
    /**
     * Captured in onAttachedToRecyclerView and used only by expandArticles; it is null until the
     * adapter is attached.
     */
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Held by reference, not copied, so expanding, collapsing and clear change the caller's list
     * as well.
     */
    ArrayList<IChannelArticleInterface> mChannelsWithArticlesList;
    private CategoriesOneArticleClickCallback mCategoriesOneArticleClickCallback;

    public ExpandableCategoriesOneRecyclerAdapter(ArrayList<IChannelArticleInterface> mChannelsWithArticlesList, CategoriesOneArticleClickCallback categoriesOneArticleClickCallback) {
        this.mChannelsWithArticlesList = mChannelsWithArticlesList;
        this.mCategoriesOneArticleClickCallback = categoriesOneArticleClickCallback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mLayoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public BaseExpandableCategoriesOneViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View currentItemView = null;
        BaseExpandableCategoriesOneViewHolder BaseExpandableCategoriesOneViewHolder = null;
        // Header rows inflate the channel header layout and article rows the horizontal list
        // layout; any other view type gets a plain base holder.
        if (viewType == CHANNEL_VIEW) {
            currentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_two_channel_header_item, parent, false);
            BaseExpandableCategoriesOneViewHolder = new ExpandableOneChannelViewHolder(currentItemView);
        }
        else if (viewType == ARTICLES_VIEW) {
            currentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_one_articles_child_item, parent, false);
            BaseExpandableCategoriesOneViewHolder = new ExpandableOneArticlesViewHolder(currentItemView);
        } else {
            BaseExpandableCategoriesOneViewHolder = new BaseExpandableCategoriesOneViewHolder(currentItemView);
        }
        return BaseExpandableCategoriesOneViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseExpandableCategoriesOneViewHolder holder, final int position) {
        // The casts below match the entry's runtime type because getItemViewType derives the type
        // from this same entry.
        IChannelArticleInterface channelArticlesInterface = this.mChannelsWithArticlesList.get(position);

        if (getItemViewType(position) == CHANNEL_VIEW) {
            Channel currentChannel = (Channel) channelArticlesInterface;
            ExpandableOneChannelViewHolder expandableOneChannelViewHolder = (ExpandableOneChannelViewHolder) holder;
            expandableOneChannelViewHolder.setCurrentChannel(currentChannel);
            loadChannelImage(currentChannel, expandableOneChannelViewHolder);
            expandableOneChannelViewHolder.channelName.setText(currentChannel.getName());
            // The lock is shown for premium channels and explicitly hidden otherwise, since a
            // recycled holder may still show the lock left from an earlier premium channel.
            if (Channel.TYPE_PREMIUM.equals(currentChannel.getType())) {
                expandableOneChannelViewHolder.forceDrawArticleLock(expandableOneChannelViewHolder.articleLock);
            } else {
                expandableOneChannelViewHolder.articleLock.setVisibility(View.GONE);
            }
        }

        if (getItemViewType(position) == ARTICLES_VIEW) {
            ArticlesList articlesList = (ArticlesList) channelArticlesInterface;
            ExpandableOneArticlesViewHolder expandableOneArticlesViewHolder = (ExpandableOneArticlesViewHolder) holder;
            expandableOneArticlesViewHolder.setArticlesList(articlesList, position);
        }

        // Header rows get a fixed height from R.dimen.expandable_height; the row at position 0
        // gets a top margin equal to the action bar height, and every other header gets 0 so a
        // holder recycled from the first row loses that margin.
        if (getItemViewType(position) == CHANNEL_VIEW) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, App.getInstance().getResources().getDimensionPixelSize(R.dimen.expandable_height));
            if (position == 0) {
                params.topMargin = UIHelper.getActionBarHeight();
            } else {
                params.topMargin = 0;
            }
            holder.itemView.setLayoutParams(params);
        }

    }

    /**
     * The channel thumbnail wins. Otherwise the first article's image is used. If there is
     * neither, channelImage is cleared.
     */
    private void loadChannelImage(Channel currentChannel, ExpandableOneChannelViewHolder expandableTwoChannelViewHolder) {
        if (currentChannel.getThumbnailUrl() != null) {
            ImageFetcher.fetchImageInTOCLayout(currentChannel.getThumbnailUrl(), expandableTwoChannelViewHolder.channelImage);
        } else if (!currentChannel.getArticles().isEmpty()) {
            ImageFetcher.fetchImageInTOCLayout(currentChannel.getArticles().get(0).getImageUrl(), expandableTwoChannelViewHolder.channelImage);
        } else {
            // Clearing matters because holders are recycled and would otherwise keep the image of
            // the channel they showed before.
            expandableTwoChannelViewHolder.channelImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return this.mChannelsWithArticlesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types are decided per entry by instanceof, so inserting or removing an ArticlesList
        // shifts the types of all later positions with it.
        return this.mChannelsWithArticlesList.get(position) instanceof Channel ? CHANNEL_VIEW :
                this.mChannelsWithArticlesList.get(position) instanceof ArticlesList ? ARTICLES_VIEW :
                        super.getItemViewType(position);
    }

    /**
     * Inserts the channel's articles as one row directly after its header, notifies only that
     * insertion so other rows keep their state, and scrolls to the new row. For example, with
     * headers [A, B] and A at 0, the list becomes [A, articles of A, B] and position 1 is scrolled
     * to.
     */
    public void expandArticles(Channel currentChannel, int currentChannelPosition) {
        this.mChannelsWithArticlesList.add(currentChannelPosition + 1, new ArticlesList(currentChannel.getArticles(), currentChannel));
        notifyItemInserted(currentChannelPosition + 1);
        this.mLayoutManager.scrollToPosition(currentChannelPosition + 1);
    }

    @Override
    public void onViewDetachedFromWindow(BaseExpandableCategoriesOneViewHolder holder) {
        // clear here and resume on attach pair up, so a row scrolled off screen holds no paging
        // listener until it comes back.
        super.onViewDetachedFromWindow(holder);
        holder.clear();
    }

    @Override
    public void onViewAttachedToWindow(BaseExpandableCategoriesOneViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.resume();
    }

    @Override
    public void clear() {
        // Empties the shared list in place; the RecyclerView is not notified here.
        if (this.mChannelsWithArticlesList != null) {
            this.mChannelsWithArticlesList.clear();
        }
    }

    /**
     * Common parent of both row holders; clear and resume do nothing here and are overridden by
     * the article row holder to detach and reattach its scroll listener.
     */
    class BaseExpandableCategoriesOneViewHolder extends BaseLockRecyclerViewHolder {
        public BaseExpandableCategoriesOneViewHolder(View itemView) {
            super(itemView);
        }

        void clear() {}

        void resume() {}
    }

    class ExpandableOneArticlesViewHolder extends BaseExpandableCategoriesOneViewHolder {

        @BindView(R.id.articlesHorizontalList)
        RecyclerView articlesRecyclerView;
        /**
         * pagingScrollListener is kept so resume can reattach the same listener after clear
         * removed it.
         */
        RecyclerView.LayoutManager layoutManager;
        ArticlesHorizontalRecyclerViewAdapter articlesHorizontalRecyclerViewAdapter;
        ArticlesList articlesList;
        RecyclerView.OnScrollListener pagingScrollListener;

        public ExpandableOneArticlesViewHolder(View itemView) {
            super(itemView);
            // Layout manager, fixed size, 10 dp spacing and background are set once here because a
            // holder keeps them across rebinds; only the inner adapter and the listener change per
            // bind.
            this.layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            this.articlesRecyclerView.setHasFixedSize(true);
            this.articlesRecyclerView.addItemDecoration(new SpacingDecoration(UIHelper.dpToPx(10)));
            articlesRecyclerView.setLayoutManager(this.layoutManager);
            // INVISIBLE hides the row's own lock while keeping its space in the layout; locks
            // appear on the cards inside the row instead.
            this.articleLock.setVisibility(View.INVISIBLE);
            itemView.setBackgroundColor(StyleInfo.getSecondaryBackgroundColor());
        }

        public void setArticlesList(ArticlesList articlesList, final int articlesListPosition) {
            this.articlesList = articlesList;
            // A fresh inner adapter is built on each bind with this row's position, which it uses
            // to read the owning channel at position - 1, so the row has to sit directly after its
            // Channel.
            this.articlesHorizontalRecyclerViewAdapter = new ArticlesHorizontalRecyclerViewAdapter(this.articlesList.getArticlesList(), articlesListPosition);
            this.articlesRecyclerView.setAdapter(articlesHorizontalRecyclerViewAdapter);

            Channel channel = articlesList.getChannel();
            // The listener is tied to this list's channel; setOnScrollListener replaces whatever
            // listener an earlier bind installed, so a recycled holder pages only for the channel
            // it now shows.
            this.pagingScrollListener = new BaseArticlesPagingScrollListener(channel) {
                @Override
                protected void onNextPageFetched(Channel updatedChannel, ArrayList<Article> nextPageArticles) {
                    // Appends the page to the list the inner adapter shows and notifies just that
                    // range. The start index is the updated channel's article count minus the page
                    // size: 30 articles after a page of 10 gives an insertion of 10 items starting
                    // at 20.
                    articlesList.getArticlesList().addAll(nextPageArticles);
                    ExpandableOneArticlesViewHolder.this.articlesHorizontalRecyclerViewAdapter.notifyItemRangeInserted(updatedChannel.getArticles().size() - nextPageArticles.size(), nextPageArticles.size());
                }
            };
            articlesRecyclerView.setOnScrollListener(this.pagingScrollListener);
        }

        @Override
        void clear() {
            super.clear();
            this.articlesRecyclerView.setOnScrollListener(null);
        }

        @Override
        void resume() {
            super.resume();
            this.articlesRecyclerView.setOnScrollListener(this.pagingScrollListener);
        }
    }

    /**
     * Header row holder; a tap anywhere on the row toggles the article row beneath its channel.
     */
    class ExpandableOneChannelViewHolder extends BaseExpandableCategoriesOneViewHolder implements View.OnClickListener {

        @BindView(R.id.expandable_two_channel_image)
        ImageView channelImage;

        @BindView(R.id.expandable_two_channel_name)
        AutoLoadTextView channelName;

        @BindView(R.id.expandable_two_btn_expand_articles)
        ImageView channelArticlesExpandButton;

        Channel currentChannel;
        RelativeLayout.LayoutParams layoutParams;

        public ExpandableOneChannelViewHolder(View itemView)
        {
            super(itemView);
            // The expand button stays hidden and the name is centred in its RelativeLayout,
            // leaving the whole row as the only tap target.
            this.channelArticlesExpandButton.setVisibility(View.GONE);
            layoutParams = (RelativeLayout.LayoutParams) this.channelName.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.channelName.setLayoutParams(layoutParams);
            itemView.setOnClickListener(this);
        }

        public void setCurrentChannel(Channel currentChannel) {
            this.currentChannel = currentChannel;
        }

        @Override
        public void onClick(View v) {
            // The position is looked up on each tap rather than stored, because expanding or
            // collapsing other headers shifts positions; indexOf compares with equals and returns
            // the first match.
            int currentChannelIndex = ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.indexOf(this.currentChannel);
            // When this is not the last entry, the next entry shows whether it is expanded.
            // Example: in [A, B], tapping A finds B, a Channel, and expands to [A, L, B]; tapping
            // A again finds L, an ArticlesList, and removes it.
            if (currentChannelIndex < ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.size() - 1) {
                IChannelArticleInterface nextChannelArticleInterface = ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.get(currentChannelIndex + 1);
                // articles section is not expanded
                if (nextChannelArticleInterface instanceof Channel) {
                    // expand articles
                    expandArticles(ExpandableOneChannelViewHolder.this.currentChannel, currentChannelIndex);
                    // articles section already expanded
                } else if (nextChannelArticleInterface instanceof ArticlesList) {
                    // remove articles section
                    ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.remove(nextChannelArticleInterface);
                    ExpandableCategoriesOneRecyclerAdapter.this.notifyItemRangeRemoved(currentChannelIndex + 1, 1);
                }
            } else if (currentChannelIndex == ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.size() - 1) {
                // The last header has nothing after it, so it cannot be expanded yet and a tap
                // appends its articles at the end of the list.
                expandArticles(ExpandableOneChannelViewHolder.this.currentChannel, currentChannelIndex);
            }
        }
    }

    /**
     * Inner adapter for one expanded row, showing a channel's articles as horizontal cards; it
     * keeps the same list object as its ArticlesList entry, so pages appended there by the paging
     * listener show up here.
     */
    class ArticlesHorizontalRecyclerViewAdapter extends RecyclerView.Adapter<ArticlesHorizontalRecyclerViewAdapter.ArticleViewHolder> {

        private ArrayList<Article> mArticlesList;
        private boolean mIsPremiumChannel = false;
        private int mArticlesListPosition;
        /**
         * Style deltas are read once per adapter, so a style change reaches a row only when it is
         * rebound and a new adapter is built.
         */
        private final int headlineFontSizeDelta;
        private final int headlineLineHeightDelta;
        private final int bodyFontSizeDelta;

        public ArticlesHorizontalRecyclerViewAdapter(ArrayList<Article> articlesList, int articlesListPosition) {
            this.mArticlesList = articlesList;
            this.mArticlesListPosition = articlesListPosition;
            this.headlineFontSizeDelta = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontSize();
            this.headlineLineHeightDelta = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getLineHeightSize();
            this.bodyFontSizeDelta = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontSize();
            // Premium state is read from the entry just before this row's position at construction
            // time and is not refreshed afterwards.
            this.mIsPremiumChannel = Channel.TYPE_PREMIUM.equals(((Channel) ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.get(this.mArticlesListPosition - 1)).getType());
        }

        @Override
        public ArticlesHorizontalRecyclerViewAdapter.ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View articleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_one_article_item_view, parent, false);
            return new ArticleViewHolder(articleView, this.mIsPremiumChannel);
        }

        @Override
        public void onBindViewHolder(final ArticlesHorizontalRecyclerViewAdapter.ArticleViewHolder articleViewHolder, int position)
        {
            final Article article = this.mArticlesList.get(position);

            articleViewHolder.setArticleForShareLikeLayout(article);
            articleViewHolder.setCurrentArticle(article);

            articleViewHolder.articleTitle.setText(article.getTitle());
            this.setHeadlineParameters(articleViewHolder.articleTitle);
            articleViewHolder.articleChannelName.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article));
            this.setSubHeadlineParameters(articleViewHolder.articleChannelName);
            articleViewHolder.articleSummary.setText(article.getSummary());
            this.setBodyParameters(articleViewHolder.articleSummary);

            articleViewHolder.itemView.setBackgroundColor(StyleInfo.getBGColor());

            // Posted so it runs after layout, when the card and its children have real heights.
            // Without an image, the summary gets the lines that fit in what is left: a 600 px card
            // with a 120 px title, 40 px channel name and 80 px share/like layout leaves 360 px,
            // and one line fewer than calculateMaxLines returns for that space is allowed. With an
            // image, the image is fetched and the summary is capped at 4 lines.
            articleViewHolder.articleSummary.post(new Runnable() {
                @Override
                public void run() {
                    if (article.getImageUrl() == null) {
                        int remHeight = articleViewHolder.itemView.getHeight() -
                                (articleViewHolder.articleTitle.getHeight() +
                                        articleViewHolder.articleChannelName.getHeight() +
                                        articleViewHolder.shareLikeLayout.getMeasuredHeight());
                        articleViewHolder.articleSummary.setMaxLines(UIHelper.calculateMaxLines(remHeight, articleViewHolder.articleSummary.getLineHeight()) -1);
                    } else {
                        ImageFetcher.fetchImageInTOCLayout(article.getImageUrl(), articleViewHolder.articleImage);
                        articleViewHolder.articleSummary.setMaxLines(4);
                    }
                }
            });

            // The second check below decides the final lock state: an article for which
            // isArticleFromPremiumChannel is false ends with its lock hidden even inside a premium
            // channel's row.
            if(this.mIsPremiumChannel) {
                articleViewHolder.articleLock.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.articleLock.setVisibility(View.GONE);
            }

            if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                articleViewHolder.forceDrawArticleLock(articleViewHolder.articleLock);
            } else {
                articleViewHolder.articleLock.setVisibility(View.GONE);
            }

            // Posts to the same view run in order, so the end ellipsis is set after the max-lines
            // runnable above has applied its limit.
            articleViewHolder.articleSummary.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            articleViewHolder.articleSummary.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
            );
        }

        @Override
        public int getItemCount() {
            return this.mArticlesList.size();
        }

        /**
         * Scans for the ArticlesList whose list is this adapter's very list object (==, not
         * equals), because the row's position moves as other headers expand or collapse; it
         * returns -1 once the row has been collapsed.
         */
        private int findArticlesListPosition() {
            for (int i = 0; i < ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.size(); i++) {
                IChannelArticleInterface item = ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.get(i);
                if (item instanceof ArticlesList && ((ArticlesList) item).getArticlesList() == this.mArticlesList) {
                    return i;
                }
            }
            return -1;
        }


        protected void setHeadlineParameters(TextView headline)
        {
            // Headline size is the style delta plus an 18 sp base, so a delta of 2 gives 20 sp;
            // line spacing adds 3 dp converted to pixels plus the line height delta.
            headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.headlineFontSizeDelta + 18);
            headline.setLineSpacing(UIHelper.dpToPx(3) + this.headlineLineHeightDelta, 1.0f);
        }

        protected void setBodyParameters(TextView body)
        {
            // Body size is the delta plus a 14 sp base, so a delta of -1 gives 13 sp, with a fixed
            // 3 dp of extra line spacing.
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.bodyFontSizeDelta + 14);
            body.setLineSpacing(UIHelper.dpToPx(3), 1.0f);
        }

        protected void setSubHeadlineParameters(TextView articleChannelName) {
            articleChannelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));
        }

        class ArticleViewHolder extends BaseLockRecyclerViewHolder implements View.OnClickListener
        {

            @BindView(R.id.expandable_one_article_image)
            ImageView articleImage;

            @BindView(R.id.expandable_one_article_channel_name)
            AutoLoadTextView articleChannelName;

            @BindView(R.id.expandable_one_article_title)
            AutoLoadTextView articleTitle;

            @BindView(R.id.expandable_one_article_summary)
            AutoLoadTextView articleSummary;

            Article currentArticle;

            public ArticleViewHolder(View itemView, boolean isArticleFromPremiumChannel)
            {
                super(itemView, isArticleFromPremiumChannel);
                // Each card is half the screen width plus 50 px, e.g. 590 px on a 1080 px wide
                // screen.
                itemView.getLayoutParams().width = App.getInstance().getScreenWidth() / 2 + 50;
                itemView.setOnClickListener(this);
                if (isArticleFromPremiumChannel) {
                    // The lock is drawn once at creation for premium rows; onBindViewHolder sets
                    // the lock again on every bind.
                    super.forceDrawArticleLock(this.articleLock);
                }
            }

            public void setCurrentArticle(Article currentArticle)
            {
                this.currentArticle = currentArticle;
                this.setUnreadVisibilityForArticle(currentArticle);
            }

            public void setArticleForShareLikeLayout(Article article)
            {
                this.shareLikeLayout.setmDisableBgChangeDynamic(true);
                this.shareLikeLayout.setArticle(article);
                this.setUnreadVisibilityForArticle(article);
            }

            @Override
            public void onClick(View v)
            {
                // Acts only while the row is still in the list and the entry just before it is a
                // Channel; the index is looked up in that channel's getArticles list, and that
                // list is what the callback receives.
                int articlesListPosition = ArticlesHorizontalRecyclerViewAdapter.this.findArticlesListPosition();
                if (articlesListPosition > 0 && ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.get(articlesListPosition - 1) instanceof Channel)
                {
                    Channel channel = (Channel) ExpandableCategoriesOneRecyclerAdapter.this.mChannelsWithArticlesList.get(articlesListPosition - 1);
                    ArrayList<Article> articles = channel.getArticles();
                    ExpandableCategoriesOneRecyclerAdapter.this.mCategoriesOneArticleClickCallback.onArticleClicked(articles.indexOf(this.currentArticle), articles);
                }
            }
        }
    }
}
