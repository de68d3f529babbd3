/*
 * Shows a channel's articles as a grid of image squares, one article per cell, with the column
 * count taken from a resource. initAdapter wraps the current channel's articles in GridAdapter and
 * attaches it to the grid. getView reuses each cell's ItemHolder from the view tag and fills in
 * the title, unread state, image or summary fallback, and lock badge. It also sets a click handler
 * that opens the article pager at that article's index in mData.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.ActivityMain;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;

public class SmallImageSquaresView extends BaseTocView<GridView> {
    public SmallImageSquaresView(Context context) {
        super(new GridView(context));
        final GridView gridView = mainView;
        gridView.setGravity(Gravity.CENTER);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setNumColumns(context.getResources().getInteger(R.integer.grid_columns));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 is handled here, by scrolling position 1 to the top; every cell
                // also gets a root click listener in getView.
                if (position == 0) {
                    gridView.smoothScrollToPositionFromTop(1, 0);
                }
            }
        });
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {
        ArrayList<Article> articles = currentChannel.getArticles();
        GridAdapter generalAdapter;
        generalAdapter = new GridAdapter(R.layout.item_toc_layout_sis_grid, articles, context, mainView);
        mainView.setAdapter(generalAdapter);
        return generalAdapter;
    }

    @Override
    public Type getType() {
        return Type.Simple;
    }

    public class GridAdapter extends BaseTableOfContentAdapter {
        public GridAdapter(int layoutResourceId, ArrayList<Article> data, Context context, AbsListView tableOfContentList) {
            super(context, layoutResourceId, data, tableOfContentList, false, new ArrayList<Article>());
        }

        @Override
        public View getView(final int position, View itemView, final ViewGroup parent) {
            ItemHolder holder;
            // A fresh cell is inflated and its ItemHolder kept in the tag; a recycled cell reuses
            // that holder, so every field below must be reset on each call.
            if (itemView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                itemView = inflater.inflate(layoutResourceId, parent, false);
                holder = new ItemHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (ItemHolder) itemView.getTag();
            }
            // getCount equals mData.size(), so position is always a valid index here.
            final Article article = mData.get(position);
            holder.tvName.setText(article.getTitle());
            holder.setUnreadVisibilityForArticle(article);
            setHeadlineParameters(holder.tvName);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.ivImage.getLayoutParams();

            // Positions 0 and 1, plus 2 when isTablet, get an image taller than the rest by the
            // action bar height, since && binds before ||. Example: width 1080 and bar 168 give
            // 708 for those cells and 540 for the others. The base height is half the parent width
            // whatever the column count.
            if (position == 0 || position == 1 || SmallImageSquaresView.this.isTablet && position == 2) {
                final int actionBarHeight = UIHelper.getActionBarHeight();
                layoutParams.height = (parent.getWidth() / 2) + actionBarHeight;
            } else {
                layoutParams.height = parent.getWidth() / 2;
            }

            // The gray placeholder replaces whatever a recycled cell still shows while the new
            // image loads.
            holder.ivImage.setImageDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.gray)));
            // Without an image URL the image is cleared and the summary text is shown in its
            // place.
            if (TextUtils.isEmpty(article.getImageUrl())) {
                holder.ivImage.setImageDrawable(null);
                holder.tvSummary.setText(article.getSummary());
                holder.tvSummary.setVisibility(View.VISIBLE);
            } else {
                ImageFetcher.displayImage(article.getImageUrl(), holder.ivImage);
                holder.tvSummary.setVisibility(View.GONE);
            }

            // Set again on each bind so it opens the current article; indexOf returns the first
            // equal entry, so a duplicate opens its first copy.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityMain) getContext()).startArticlesFragment(mData.indexOf(article), mData);
                }
            });

            // Premium-channel articles force the lock badge to draw, and all others hide it, so a
            // recycled cell never keeps a stale badge.
            if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                holder.forceDrawArticleLock(holder.articleLock);
            } else {
                holder.articleLock.setVisibility(View.GONE);
            }
            return itemView;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        class ItemHolder extends BaseLockHolder {
            @BindView(R.id.tv_title)
            AutoLoadTextView tvName;
            @BindView(R.id.iv_image)
            ImageView ivImage;
            @BindView(R.id.tv_summary)
            AutoLoadTextView tvSummary;
            @BindView(R.id.ll_root)
            View root;

            public ItemHolder(View view) {
                super(view);
            }
        }
    }
}
