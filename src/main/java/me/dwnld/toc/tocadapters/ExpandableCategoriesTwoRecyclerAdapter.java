/*
 * Shows a single flat list in which Channel headers and ArticleListObject rows are mixed, and
 * expands or collapses a channel in place. Tapping a header's image either inserts the channel's
 * articles directly after it or removes the run of article rows that follows it. The list given to
 * the constructor is kept and changed in place, not copied, and every position in it is an adapter
 * position. CustomPagingListener follows whichever channel was expanded last; when the next header
 * scrolls near, it fetches another page, and addNextPageArticles inserts that page after the
 * channel's existing rows. Tapping an article walks back to its header and hands the channel's
 * article list and the article's index to the callback.
 */
package me.dwnld.toc.tocadapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;
import me.dwnld.view.AutoLoadTextView;

public class ExpandableCategoriesTwoRecyclerAdapter extends RecyclerView.Adapter<ExpandableCategoriesTwoRecyclerAdapter.BaseExpandableTwoViewHolder> implements TOCAdapter {

    private static final String TAG = Utils.createLogTag(ExpandableCategoriesTwoRecyclerAdapter.class);

    /**
     * These two values are returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder; any other object falls back to the superclass's view type.
     */
    private static final int CHANNEL_VIEW = 153;
    private static final int ARTICLE_VIEW = 51;

    private CategoriesTwoArticleClickCallback mCategoriesTwoArticleClickCallback;
	/**
	 * Each header is followed by its article rows only while it is expanded; a header followed by
	 * another header, or by nothing, counts as collapsed.
	 */
	ArrayList<IChannelArticleInterface> mChannelsWithArticles;

    /**
     * Read once in the constructor from the style info and added to the base headline size in
     * setHeadlineParameters.
     */
    private long mHeadlineFontSizeDelta;
    private int mHeadlineLineHeightDelta;

    private static final int ANIMATION_DURATION = 300;

    /**
     * Stays null until onAttachedToRecyclerView runs, and expandArticles dereferences it to
     * scroll.
     */
    RecyclerView.LayoutManager mLayoutManager;

    public interface CategoriesTwoArticleClickCallback {
        /**
         * position is the clicked article's index within results, which is the channel's full
         * article list and not the adapter list.
         */
        void articlesClicked(int position, ArrayList<Article> results);
    }

	@Override
	public void setArticles(ArrayList<Article> results) {
	}

    class BaseExpandableTwoViewHolder extends BaseLockRecyclerViewHolder {
        public BaseExpandableTwoViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds through the runtime class, so subclass @BindView fields are
            // already set when a subclass constructor body runs, which lets it use channelImage or
            // articleTitleTextView straight away.
            ButterKnife.bind(this, itemView);
        }
    }

	public ExpandableCategoriesTwoRecyclerAdapter(ArrayList<IChannelArticleInterface> channelsWithArticles, CategoriesTwoArticleClickCallback callback) {
        mChannelsWithArticles = channelsWithArticles;
        mCategoriesTwoArticleClickCallback = callback;
        mHeadlineFontSizeDelta = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontSize();
        mHeadlineLineHeightDelta = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getLineHeightSize();
        // It starts with no channel, so shouldLoadMore returns false until a channel is expanded.
        mCustomPagingListener = new CustomPagingListener(null);
    }

    public class CustomPagingListener extends BaseArticlesPagingScrollListener {

        private final String TAG = Utils.createLogTag(CustomPagingListener.class);

        public CustomPagingListener(Channel currentChannel) {
            super(currentChannel);
        }

        /**
         * Resets all paging counters so a newly expanded channel starts from its first page;
         * passing null turns loading off, because shouldLoadMore needs mChannel.
         */
        public void setCurrentChannel(Channel currentChannel) {
            mChannel = currentChannel;

            mNextPage = null;
            currentPage = 0;
            previousTotalItemCount = 0;
            loading = false;
            startingPageIndex = 0;
        }

        @Override
        protected boolean shouldLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            boolean shouldLoadMore = false;
            // end is the first position beyond the visible rows plus the threshold; with
            // firstVisibleItem 10, visibleItemCount 5 and visibleThreshold 2, end is 18, and a
            // load starts when row 18 is a Channel header.
            int end = firstVisibleItem + visibleItemCount + visibleThreshold + 1;
            if (mChannel != null) {
                // Load more once the next channel header comes near the visible range
                if (end < totalItemCount) {
                    IChannelArticleInterface iChannelArticleInterface = mChannelsWithArticles.get(end);
                    if (iChannelArticleInterface instanceof Channel) {
                        shouldLoadMore = true;
                    }
                } else if (visibleThreshold + firstVisibleItem + visibleItemCount == totalItemCount) {
                    shouldLoadMore = true;
                }
            }
            DLog.d(TAG, "shouldLoadMore(" + firstVisibleItem + ", " + visibleItemCount + ", " + totalItemCount + ") == " + shouldLoadMore + ", end = " + end);
            return shouldLoadMore;
        }

        @Override
        protected void onNextPageFetched(Channel updatedChannel, ArrayList<Article> nextPageArticles) {
            // Adds the fetched rows to the flat list right after the channel's older articles.
            addNextPageArticles(updatedChannel, nextPageArticles);
        }
    }

    /**
     * Handed out by getPagingListener; only expandArticles, collapsing and callExpandArticles
     * change its channel.
     */
    private final CustomPagingListener mCustomPagingListener;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored here so that expandArticles can scroll to the first inserted row.
        mLayoutManager = recyclerView.getLayoutManager();
    }

    @Override
	public BaseExpandableTwoViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType) {
        BaseExpandableTwoViewHolder viewHolder;
        View childView = null;
        // The layout is chosen by view type; each concrete holder binds its views while it is
        // being constructed.
        if (viewType == CHANNEL_VIEW) {
            childView = LayoutInflater.from(viewParent.getContext()).inflate(R.layout.expandable_two_channel_header_item, viewParent, false);
            viewHolder = new ExpandableTwoChannelViewHolder(childView);

        } else if (viewType == ARTICLE_VIEW) {
            childView = LayoutInflater.from(viewParent.getContext()).inflate(R.layout.expandable_two_article_child_item, viewParent, false);
            viewHolder = new ExpandableTwoArticleViewHolder(childView);
        } else {
            viewHolder = new BaseExpandableTwoViewHolder(childView);
        }

        return viewHolder;
	}

	@Override
	public void onBindViewHolder(BaseExpandableTwoViewHolder holder, int dynIt) {
        IChannelArticleInterface channelArticleInterface = mChannelsWithArticles.get(dynIt);

        if (getItemViewType(dynIt) == CHANNEL_VIEW) {
            Channel currentChannel = (Channel) channelArticleInterface;
            ExpandableTwoChannelViewHolder expandableTwoChannelViewHolder = (ExpandableTwoChannelViewHolder) holder;
            // The channel is stored so that onClick can find its current position with indexOf,
            // because positions shift as rows are inserted and removed.
            expandableTwoChannelViewHolder.setCurrentChannel(currentChannel);
            loadChannelImage(currentChannel, expandableTwoChannelViewHolder);
            expandableTwoChannelViewHolder.channelName.setText(currentChannel.getName());

            // The arrow's rotation encodes the state: 0 when the next row is an article (expanded)
            // and 45 when the next row is a header or there is none. These match the targets used
            // in startExpandAndCloseAnimation.
            if (dynIt + 1 <= mChannelsWithArticles.size() - 1) {
                if (getItemViewType(dynIt + 1) == ARTICLE_VIEW) {
                    expandableTwoChannelViewHolder.channelArticlesExpandButton.setRotation(0);
                } else {
                    expandableTwoChannelViewHolder.channelArticlesExpandButton.setRotation(45);
                }
            } else {
                expandableTwoChannelViewHolder.channelArticlesExpandButton.setRotation(45);
            }

            // A premium header draws the lock; any other header hides it, so a recycled holder
            // does not keep the icon.
            if (Channel.TYPE_PREMIUM.equals(currentChannel.getType())){
                expandableTwoChannelViewHolder.forceDrawArticleLock(expandableTwoChannelViewHolder.articleLock);
            } else {
                expandableTwoChannelViewHolder.articleLock.setVisibility(View.GONE);
            }

        } else if (getItemViewType(dynIt) == ARTICLE_VIEW) {
            ArticleListObject currentArticleListObject = (ArticleListObject) channelArticleInterface;

            ExpandableTwoArticleViewHolder expandableTwoArticleViewHolder = (ExpandableTwoArticleViewHolder) holder;
            expandableTwoArticleViewHolder.setCurrentArticleListObject(currentArticleListObject);
            // With a blurred background the row is transparent; otherwise it uses the style's
            // background color.
            if(StyleInfo.isBlurBG()) {
                expandableTwoArticleViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                expandableTwoArticleViewHolder.itemView.setBackgroundColor(StyleInfo.getBGColor());
            }


            Article article = currentArticleListObject.getArticle();
            // With no image URL, the image-and-title wrapper is hidden and only the separate
            // no-image title is shown.
            if (article.getImageUrl() == null) {
                expandableTwoArticleViewHolder.articleTitleTextViewWrapper.setVisibility(View.GONE);
                expandableTwoArticleViewHolder.getArticleTitleTextViewWhenNoImage.setVisibility(View.VISIBLE);
                expandableTwoArticleViewHolder.getArticleTitleTextViewWhenNoImage.setText(article.getTitle());
            } else {
                ImageFetcher.fetchImageInTOCLayout(article.getImageUrl(), expandableTwoArticleViewHolder.articleImageView);
                expandableTwoArticleViewHolder.articleTitleTextView.setText(article.getTitle());
                expandableTwoArticleViewHolder.articleTitleTextViewWrapper.setVisibility(View.VISIBLE);
                expandableTwoArticleViewHolder.getArticleTitleTextViewWhenNoImage.setVisibility(View.GONE);
            }

            // Only the title over the image gets the adjusted size and spacing; the no-image title
            // keeps its layout values.
            setHeadlineParameters(expandableTwoArticleViewHolder.articleTitleTextView);

            if (currentArticleListObject.isPremiumArticle()){
                expandableTwoArticleViewHolder.forceDrawArticleLock(expandableTwoArticleViewHolder.articleLock);
            } else {
                expandableTwoArticleViewHolder.articleLock.setVisibility(View.GONE);
            }

            // This check runs after the premium-article check, and its GONE branch hides the lock
            // even when the check above drew it.
            if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)){
                expandableTwoArticleViewHolder.forceDrawArticleLock(expandableTwoArticleViewHolder.articleLock);
            } else {
                expandableTwoArticleViewHolder.articleLock.setVisibility(View.GONE);
            }

            DLog.d(TAG, "onBindViewHolder for article: " + article.getEntityId() + " - " + article.getTitle());

        }
        // Every header gets a fixed height from resources, and only the first row gets a top
        // margin equal to the action bar height.
        if (getItemViewType(dynIt) == CHANNEL_VIEW) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.getInstance().getResources().getDimensionPixelSize(R.dimen.expandable_height));
            if(dynIt == 0) {
                params.topMargin = UIHelper.getActionBarHeight();
            } else {
                params.topMargin = 0;
            }
            holder.itemView.setLayoutParams(params);
        }
	}

	@Override
	public int getItemCount() {
		return mChannelsWithArticles.size();
	}

    @Override
    public int getItemViewType(int position) {
        IChannelArticleInterface channelArticleInterface = mChannelsWithArticles.get(position);
        // The type comes from the row object's class.
        return channelArticleInterface instanceof Channel ? CHANNEL_VIEW : channelArticleInterface instanceof ArticleListObject ? ARTICLE_VIEW : super.getItemViewType(position);
    }

    /**
     * Uses the channel thumbnail, or else the first article's image; when neither is available the
     * image view is left untouched.
     */
    private void loadChannelImage(Channel currentChannel, ExpandableTwoChannelViewHolder expandableTwoChannelViewHolder) {
        if (currentChannel.getThumbnailUrl() != null) {
            ImageFetcher.fetchImageInTOCLayout(currentChannel.getThumbnailUrl(), expandableTwoChannelViewHolder.channelImage);
        } else if (!currentChannel.getArticles().isEmpty()) {
            ImageFetcher.fetchImageInTOCLayout(currentChannel.getArticles().get(0).getImageUrl(), expandableTwoChannelViewHolder.channelImage);
        }
    }

    /**
     * Clicks are taken on the channel image only, not on the whole header row.
     */
    class ExpandableTwoChannelViewHolder extends BaseExpandableTwoViewHolder implements View.OnClickListener {

        AnimationHelper.RotateAnim rotateAnimation;

        @BindView(R.id.expandable_two_channel_image)
        ImageView channelImage;
        @BindView(R.id.expandable_two_channel_name)
        AutoLoadTextView channelName;
        @BindView(R.id.expandable_two_btn_expand_articles)
        ImageView channelArticlesExpandButton;

        Channel currentChannel;

        public ExpandableTwoChannelViewHolder(View itemView) {
            super(itemView);
            // Safe to use here because the base constructor has already bound channelImage.
            channelImage.setOnClickListener(this);
        }

        public void setCurrentChannel(Channel currentChannel) {
            this.currentChannel = currentChannel;
        }

        @Override
        public void onClick(View v) {
            // Three cases. If the next row is a header, or this is the last row, the channel is
            // collapsed and gets expanded. If the next row is an article, the channel is expanded
            // and gets collapsed.
            int currentChannelOrArticlePosition = mChannelsWithArticles.indexOf(currentChannel);
            if (currentChannelOrArticlePosition < mChannelsWithArticles.size() - 1) {
                IChannelArticleInterface nextChannelOrArticleObject = mChannelsWithArticles.get(currentChannelOrArticlePosition + 1);
                if (nextChannelOrArticleObject instanceof Channel) {
                    callExpandArticles(currentChannel, currentChannelOrArticlePosition);
                } else if (nextChannelOrArticleObject instanceof ArticleListObject) {
                    // Paging is detached before the rows are removed, so that no further page is
                    // inserted for a channel that is now collapsed.
                    setChannelForScrollListener(null);
                    startExpandAndCloseAnimation(false);
                    int k = currentChannelOrArticlePosition + 1;
                    int positionStart = k;
                    int itemCount = 0;
                    ArrayList<IChannelArticleInterface> articlesToBeRemoved = new ArrayList<>();
                    // Collects the run of article rows that ends at the next header or at the end
                    // of the list; with a header at 3, articles at 4 to 7 and a header at 8,
                    // positionStart is 4 and itemCount is 4.
                    while (k <= mChannelsWithArticles.size() - 1 && mChannelsWithArticles.get(k) instanceof ArticleListObject) {
                        articlesToBeRemoved.add(mChannelsWithArticles.get(k));
                        k += 1;
                        itemCount += 1;
                    }
                    mChannelsWithArticles.removeAll(articlesToBeRemoved);
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            } else if (currentChannelOrArticlePosition == mChannelsWithArticles.size()-1) {
                callExpandArticles(currentChannel, currentChannelOrArticlePosition);
            }
        }

        /**
         * Starts the arrow animation toward 0, inserts the articles and points paging at this
         * channel.
         */
        private void callExpandArticles(Channel currentChannel, int currentChannelOrArticlePosition) {
            startExpandAndCloseAnimation(true);
            expandArticles(currentChannel, currentChannelOrArticlePosition);
            setChannelForScrollListener(currentChannel);

        }

        /**
         * true rotates the arrow toward 0 (expanded) and false toward 45 (collapsed), in each case
         * starting from the button's current rotation.
         */
        private void startExpandAndCloseAnimation(boolean closed) {
            if (closed) {
                rotateAnimation = new AnimationHelper.RotateAnim(channelArticlesExpandButton, channelArticlesExpandButton.getRotation(), 0);
            } else {
                rotateAnimation = new AnimationHelper.RotateAnim(channelArticlesExpandButton, channelArticlesExpandButton.getRotation(), 45);
            }
            rotateAnimation.setDuration(ANIMATION_DURATION);
            channelArticlesExpandButton.startAnimation(rotateAnimation);
        }
    }

    /**
     * The whole row is clickable, and it also carries the share/like layout and the unread marker
     * from the base holder.
     */
    class ExpandableTwoArticleViewHolder extends BaseExpandableTwoViewHolder implements View.OnClickListener {

        @BindView(R.id.expandable_two_article_title_wrapper)
        View articleTitleTextViewWrapper;

        @BindView(R.id.expandable_two_article_image_view)
        ImageView articleImageView;

        @BindView(R.id.expandable_two_article_title)
        AutoLoadTextView articleTitleTextView;

        @BindView(R.id.expandable_two_article_title_when_no_image)
        AutoLoadTextView getArticleTitleTextViewWhenNoImage;

        ArticleListObject currentArticle;

        public ExpandableTwoArticleViewHolder(View itemView) {
            super(itemView);

            // shareLikeLayout comes from the base holder, which has already been bound at this
            // point.
            shareLikeLayout.setViewsToLeft();
            shareLikeLayout.setSpacingBetweenIcons(UIHelper.dpToPx(5));

            itemView.setOnClickListener(this);

            // The text color is set only once, when the holder is constructed, not on each bind.
            if(StyleInfo.isBlurBG() || StyleInfo.getColorThemeStatic() == 1) {
                articleTitleTextView.setTextColor(Color.WHITE);
            }
        }

        public void setArticleForShareLikeLayout(Article article) {
            shareLikeLayout.setArticle(article);
        }

        /**
         * Also points the share/like layout and the unread marker at the row's article.
         */
        public void setCurrentArticleListObject(ArticleListObject currentArticle) {
            this.currentArticle = currentArticle;

            setArticleForShareLikeLayout(currentArticle.getArticle());
            setUnreadVisibilityForArticle(currentArticle.getArticle());
        }

        @Override
        public void onClick(View v) {
            // Walk back to the channel header that owns this article
            int currentArticlePos = mChannelsWithArticles.indexOf(currentArticle);
            IChannelArticleInterface channelArticleInterface = null;
            // For example, with a header at 2 and this article at 5, rows 5, 4 and 3 are articles,
            // so the loop stops at 2.
            while ((channelArticleInterface = mChannelsWithArticles.get(currentArticlePos)) instanceof ArticleListObject) {
                currentArticlePos--;
            }
            if (channelArticleInterface instanceof Channel) {
                Channel articleChannel = (Channel) mChannelsWithArticles.get(currentArticlePos);
                ArrayList<Article> articlesListForChannel = articleChannel.getArticles();
                // indexOf matches the article inside the channel's own list, which is the list
                // sent to the callback.
                mCategoriesTwoArticleClickCallback.articlesClicked((articlesListForChannel.indexOf(currentArticle.getArticle())), articlesListForChannel);
            }
        }
    }

    private void setHeadlineParameters(TextView headline) {
        // The size is 18 plus the delta minus 3 sp, so a delta of 0 gives 15 sp and a delta of 2
        // gives 17 sp.
        headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18L + mHeadlineFontSizeDelta - 3L);
        // The extra spacing is 4 dp converted to pixels plus the line-height delta, with the
        // multiplier left at 1.
        headline.setLineSpacing(UIHelper.dpToPx(4) + mHeadlineLineHeightDelta, 1.0f);
    }

    public void expandArticles(Channel currentChannel, final int currentChannelOrArticlePosition) {
        int scrollToPosition = currentChannelOrArticlePosition + 1;
        int articleItemCount = 0;
        boolean isPremiumArticle = Channel.TYPE_PREMIUM.equals(currentChannel.getType());
        ArrayList<Article> articles = currentChannel.getArticles();
        // Inserting in reverse at the same index keeps the channel's order: with A, B, C after a
        // header at 3, C goes to 4, then B to 4, then A to 4, which gives A4, B5, C6.
        for (int it = articles.size()-1; it >= 0; it--) {
            Article article = articles.get(it);
            articleItemCount++;
            mChannelsWithArticles.add(currentChannelOrArticlePosition+1, new ArticleListObject(article, isPremiumArticle));
        }
        notifyItemRangeInserted(currentChannelOrArticlePosition + 1, articleItemCount);
        // Scrolls to the first inserted article and needs mLayoutManager, which is set on attach.
        mLayoutManager.scrollToPosition(scrollToPosition);

        // This also resets the paging counters for the channel.
        setChannelForScrollListener(currentChannel);
    }

    public void addNextPageArticles(Channel currentChannel, ArrayList<Article> nextPageArticles) {
        int articleItemCount = 0;
        boolean isPremiumArticle = currentChannel.getType().equals(Channel.TYPE_PREMIUM);
        // The channel's list is expected to already include the new page, so subtracting the page
        // size gives the number of rows already shown: 15 articles after a page of 5 means 10 old
        // rows.
        int numberOfOldArticles = currentChannel.getArticles().size() - nextPageArticles.size();
        int currentChannelOrArticlePosition = mChannelsWithArticles.indexOf(currentChannel);
        if (currentChannelOrArticlePosition >= 0) {
            // The page goes after the channel's last old article, at insertPosition + 1.
            int insertPosition = (currentChannelOrArticlePosition + numberOfOldArticles);
            // When insertPosition reaches the list size it is moved back by one, so inserting at
            // insertPosition + 1 becomes an append; with a size of 13, 13 becomes 12 and the rows
            // go in from 13 on.
            insertPosition = insertPosition >= mChannelsWithArticles.size() ? insertPosition - 1 : insertPosition;
            // Reverse insertion at one index keeps the page in its original order.
            for (int it = nextPageArticles.size() - 1; it >= 0; it--) {
                Article article = nextPageArticles.get(it);
                articleItemCount++;
                mChannelsWithArticles.add(insertPosition + 1, new ArticleListObject(article, isPremiumArticle));
            }
            notifyItemRangeInserted(insertPosition + 1, articleItemCount);
        }
    }

    /**
     * null turns paging off; a channel restarts it from that channel's first page.
     */
    public void setChannelForScrollListener(Channel currentChannel) {
        mCustomPagingListener.setCurrentChannel(currentChannel);
    }

    public CustomPagingListener getPagingListener(){
		return mCustomPagingListener;
	}

	@Override
	public void clear() {
		if (mChannelsWithArticles!=null) {
			mChannelsWithArticles.clear();
			notifyDataSetChanged();
		}
	}
}
