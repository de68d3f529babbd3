/*
 * Shows a channel's articles as a ListView of video cards, each with a video widget sized to its
 * thumbnail, a title, a channel name, like and comment counts, and a premium lock. initAdapter
 * stores the articles, installs VideoWallAdapter and fades the list in. getView binds one
 * ItemHolder per row and gives its widget the article's video URL and row position. Holders report
 * playback start and pause into currentPlaybackItemPosition, which getCurrentPlaybackItemPosition
 * returns. The recycler listener pauses a row's widget when the row is scrapped. Clicks map list
 * positions to article indexes the same way as the text-only list.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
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
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.DwnldVideoWidget;

public class VideoWallView extends BaseTocView<ListView>{
    private ArrayList<Article> articles;
    /**
     * -1 means no row is playing. Otherwise it holds the position a holder passed to
     * onVideoPlaybackStarted.
     */
    private int currentPlaybackItemPosition = -1;

    public VideoWallView(Context context, final FragmentTableOfContent.FragmentTableOfContentsCallback tableOfContentsCallback) {
        super(new ListView(context));
        mainView.setDivider(context.getResources().getDrawable(R.color.gray));
        mainView.setDividerHeight(UIHelper.dpToPx(1, context));

        mainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the branded header at position 0, position 4 opens article 3. Without the
                // header, position and index are the same.
                int brandedHeaderSpace = StyleInfo.isShowBrandedHeader() ? 1 : 0;

                if(position == 0 && brandedHeaderSpace == 1) {
                    mainView.smoothScrollToPositionFromTop(1, 0);
                } else {
                    tableOfContentsCallback.onTableOfContentArticleClick(position - brandedHeaderSpace, articles);
                }
            }
        });

        // Rows that scroll away go to the scrap heap before they are rebound. Pausing their widget
        // here stops a video from playing in a row that is no longer shown. The null check skips
        // views that have no widget.
        mainView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                DwnldVideoWidget dwnldVideoWidget = (DwnldVideoWidget) view.findViewById(R.id.dwnld_video_widget);
                if(dwnldVideoWidget != null) {
                  dwnldVideoWidget.pausePlayback();
                }
            }
        });

    }



    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> channelList) {
        articles = currentChannel.getArticles();
        BaseTableOfContentAdapter adapter = new VideoWallAdapter(R.layout.video_wall_adapter_item, articles, context, mainView);
        mainView.setAdapter(adapter);

        // Cards sit directly against each other, replacing the 1 dp divider set in the
        // constructor.
        int dividerHeight = 0;
        mainView.setDividerHeight(dividerHeight);
        AnimationHelper.fadeIn(mainView);
        return adapter;
    }

    @Override
    public void setHeaderView(View headerView, boolean isBanneredHeader) {
        super.setHeaderView(headerView, isBanneredHeader);
        // Only bannered headers become ListView header views; the superclass call runs in both
        // cases.
        if(isBanneredHeader) {
            mainView.addHeaderView(headerView);
        }
    }

    @Override
    public void removeHeaderView(View headerView) {
        super.removeHeaderView(headerView);
        // Safe to call for any header: ListView.removeHeaderView returns false and changes nothing
        // for a view it never added.
        mainView.removeHeaderView(headerView);
    }

    @Override
    public Type getType() {
        return Type.Header;
    }

    public int getCurrentPlaybackItemPosition() {
        return currentPlaybackItemPosition;
    }

    public class VideoWallAdapter extends BaseTableOfContentAdapter {
        int lastPosition = -1;

        public VideoWallAdapter(int resource, ArrayList<Article> data, Context context, AbsListView absListView) {
            super(context, resource, data, absListView, false, new ArrayList<>());
        }

        private int lastPlaybackPositon = -1;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ItemHolder itemHolder;

            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                row = inflater.inflate(layoutResourceId, parent, false);
                itemHolder = new ItemHolder(row);
                row.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) row.getTag();
            }

            final Article article = mData.get(position);
            itemHolder.setArticleForShareLikeLayout(article);
            // The wrapper height is the parent width divided by the thumbnail aspect ratio, so a
            // 1080 px list with a ratio of 2 gives 540 px. Without a video, the 16:9 default gives
            // 9/16 × 1080 = 607.5, which the cast truncates to 607.
            if(article.getTocVideo() != null) {
                itemHolder.setVideoUrl(article.getTocVideo().getVideoUrl(), position);
                itemHolder.videoWrapper.getLayoutParams().height = (int) (parent.getWidth() / article.getTocVideo().getThumbnailAspectRatio());
            } else {
                itemHolder.videoWrapper.getLayoutParams().height = (int) (9/16f * parent.getWidth());
                // Null and -1 clear the URL and position a recycled widget may still hold from
                // another article.
                itemHolder.setVideoUrl(null, -1);
            }

            // The article image is loaded into the widget's thumbnail on every bind, whether or
            // not the article has a video.
            ImageFetcher.displayImage(article.getImageUrl(), itemHolder.dwnldVideoWidget.getVideoThumbnail());

            itemHolder.tvTitle.setText(article.getTitle());
            setHeadlineParameters(itemHolder.tvTitle);

            itemHolder.tvChannel.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article));
            setSubHeadlineParameters(itemHolder.tvChannel);


            lastPosition = position;

            // Both branches are needed because a recycled row may still show a premium article's
            // lock.
            if(ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                itemHolder.forceDrawArticleLock(itemHolder.articleLock);
            } else {
                itemHolder.articleLock.setVisibility(View.GONE);
            }


            // Outside the paging-category layout, every row gets 5 dp of top padding and the first
            // row also gets the action bar height. Left, right and bottom padding are kept.
            // Setting the top on each bind stops a recycled first row from passing the extra space
            // on.
            if(!StyleInfo.isTocLayoutPagingCategory()) {
                int padding = UIHelper.dpToPx(5);
                if (position == 0) {
                    padding += UIHelper.getActionBarHeight();
                }
                row.setPadding(row.getPaddingLeft(), padding, row.getPaddingRight(), row.getPaddingBottom());
            }
            return row;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

    }

    /**
     * ItemHolder is an inner class, so its playback callbacks write the enclosing view's
     * currentPlaybackItemPosition. When several holders report, the last call wins.
     */
    class ItemHolder extends BaseLockHolder implements DwnldVideoWidget.DwnldVideoWidgetInterface {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_channel)
        TextView tvChannel;
        @BindView(R.id.dwnld_video_widget)
        DwnldVideoWidget dwnldVideoWidget;
        @BindView(R.id.videoWrapper)
        FrameLayout videoWrapper;
        @BindView(R.id.innerContainer)
        View container;

        public ItemHolder(View view) {
            super(view);
            shareLikeLayout.setViewsToLeft();
            // Container background and title colour are taken from the style once, when the row is
            // inflated.
            container.setBackgroundColor(StyleInfo.getBGColor());
           tvTitle.setTextColor(StyleInfo.getTextColor());
        }

        private void setVideoUrl(String videoUrl,int viewHolderPosition) {
            // The callback is registered again on each bind, before the URL is set, so the widget
            // reports to the holder now bound to it.
            dwnldVideoWidget.setDwnldVideoWidgetInterface(this);
            dwnldVideoWidget.setVideoUrl(videoUrl, viewHolderPosition);
        }

        public void setArticleForShareLikeLayout(Article article) {
            shareLikeLayout.setmDisableBgChangeDynamic(true);
            shareLikeLayout.setArticle(article);
            shareLikeLayout.showNumLikesAndComments();
            setUnreadVisibilityForArticle(article);
        }

        @Override
        public void onVideoPlaybackStarted(int holderPositon) {
            // Stores the position the widget was given through setVideoUrl: the adapter position,
            // or -1 for an article without a video.
            currentPlaybackItemPosition = holderPositon;
        }

        @Override
        public void onPausePlayback() {
            // Every pause resets the value to -1, even if another row started playing after this
            // one.
            currentPlaybackItemPosition = -1;
        }
    }
}
