/*
 * Shows a channel's articles in a staggered grid and sends taps back to the table-of-contents
 * fragment. The constructor inflates the grid, hands it to the base view, and installs a click
 * listener that reads the channel stored by initAdapter. initAdapter builds the inner adapter from
 * that channel's article list, so a click position indexes the same list the grid displays. The
 * colour and layout getters are protected hooks for restyling, and the adapter fills ItemHolder
 * rows whose views are bound by the generated binder.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.toc.tocadapters.AdapterTableOfContentSocial;
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;

public class WaterFallListView extends BaseTocView<StaggeredGridView> {
    private Channel mCurrentChannel;

    /**
     * The callback is captured by the click listener, so it lives as long as the grid does.
     */
    public WaterFallListView(Context context, final FragmentTableOfContent.FragmentTableOfContentsCallback callback, int layoutId) {
        super((StaggeredGridView) LayoutInflater.from(context).inflate(layoutId, null));
        mainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Taps that arrive before initAdapter has run are dropped, because no channel has
                // been stored yet.
                if (mCurrentChannel != null) {
                    callback.onTableOfContentArticleClick(position, mCurrentChannel.getArticles());
                }
            }
        });
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> channels) {
        // This must be stored before the grid can be tapped, since the listener builds its article
        // list from this field.
        mCurrentChannel = currentChannel;
        ArrayList<Article> articles = currentChannel.getArticles();
        // The row layout and colours come from the overridable getters, so a subclass can restyle
        // rows without replacing the adapter.
        AdapterTableOfContentWaterFall adapter = new AdapterTableOfContentWaterFall(getLayoutId(), articles, context, mainView, getBgColor(), getTextColor());
        mainView.setAdapter(adapter);
        return adapter;
    }


    /**
     * Subclasses may override this and the two getters below; by default, colours come from the
     * global StyleInfo.
     */
    protected int getTextColor() {
        return StyleInfo.getTextColor();
    }

    protected int getBgColor() {
        return StyleInfo.getBGColor();
    }

    protected int getLayoutId() {
        return R.layout.item_water_fall;
    }

    @Override
    public Type getType() {
        return Type.Simple;
    }


    /**
     * Fills grid cells with a title, a channel name, an image, a lock and share/like controls,
     * using fixed background and text colours.
     */
    public class AdapterTableOfContentWaterFall extends BaseTableOfContentAdapter {
        int backGroundColor;
        int textColor;

        public AdapterTableOfContentWaterFall(int layoutResourceId, ArrayList<Article> data, Context context, AbsListView absListView, int backGroundColor, int textColor) {
            super(context, layoutResourceId, data, absListView, false, new ArrayList<>());
            this.backGroundColor = backGroundColor;
            this.textColor = textColor;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ItemHolder holder;
            // A recycled row is reused only when its tag is not a social-adapter holder. Rows
            // tagged by that adapter are inflated fresh, because casting their tag to this
            // ItemHolder would fail.
            if (row == null || row.getTag().getClass().getCanonicalName().contains(AdapterTableOfContentSocial.ItemHolder.class.getCanonicalName())) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ItemHolder(row);
                row.setTag(holder);
            } else {
                holder = (ItemHolder) row.getTag();
            }
            Article article = mData.get(position);

            // This resets the share/like layout and the unread marker for the article, which a
            // recycled row still holds from its previous article.
            holder.setArticleForShareLikeLayout(article);

            holder.root.setBackgroundColor(backGroundColor);
            holder.tvName.setText(article.getTitle());
            holder.tvName.setTextColor(textColor);
            setHeadlineParameters(holder.tvName);
            setSubHeadlineParameters(holder.tvChannel);
            holder.tvChannel.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article));
            // The image height is half the grid width, for example 360 px on a 720 px wide grid,
            // so every image keeps the same height whatever its source size.
            holder.ivImage.getLayoutParams().height = parent.getWidth() / 2;

            ImageFetcher.fetchImageInTOCLayout(article.getImageUrl(), holder.ivImage);
            // Non-premium rows must hide the lock explicitly, because a recycled row may still
            // show the lock from a premium article.
            if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                holder.forceDrawArticleLock(holder.articleLock);
            } else {
                holder.articleLock.setVisibility(View.GONE);
            }
            // The first cell of each column (two columns, or three when isTablet) gets top padding
            // equal to the action bar height, so the top row starts below the bar. Every other row
            // is reset to zero padding, because it may be a recycled top row.
            if (position == 0 || position ==1 || (isTablet && position == 2)) {
                row.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);
            } else {
                row.setPadding(0, 0, 0, 0);
            }
            return row;
        }

        @Override
        public int getCount() {
            // The count tracks the current size of the article list, so items added to mData show
            // up on the next layout pass.
            return mData.size();
        }
    }

    public class ItemHolder extends BaseLockHolder {
        @BindView(R.id.ll_root)
        View root;
        @BindView(R.id.tv_title)
        AutoLoadTextView tvName;
        @BindView(R.id.tv_channel)
        AutoLoadTextView tvChannel;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        public ItemHolder(View itemView) {
            super(itemView);

        }

        /**
         * Turns off dynamic background changes and sets five-dp icon spacing before the row is
         * coloured by getView.
         */
        public void setArticleForShareLikeLayout(Article article) {
            shareLikeLayout.setmDisableBgChangeDynamic(true);
            shareLikeLayout.setArticle(article);
            shareLikeLayout.setSpacingBetweenIcons(UIHelper.dpToPx(5));
            setUnreadVisibilityForArticle(article);
        }
    }
}
