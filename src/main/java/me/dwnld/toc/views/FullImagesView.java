/*
 * Shows a channel's articles as a ListView of full-width image rows, each with a title, a channel
 * name, a share/like bar and a premium lock. initAdapter builds the adapter over the current
 * channel's article list and installs it on the list. Header views are registered with the base
 * view, and only the top header is also added to the list itself. Each row's image is as tall as
 * the list is wide, and the first row is taller by the action bar height so it reaches under the
 * bar.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;

public class FullImagesView extends BaseTocView<ListView> {


    public FullImagesView(ListView mainView) {
        super(mainView);
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> mChannels) {
        TOCAdapter result = new FullImagesLayoutAdapter(R.layout.full_image_list_item, currentChannel.getArticles(), context, mainView);
        mainView.setAdapter((BaseTableOfContentAdapter) result);
        return result;
    }

    @Override
    public Type getType() {
        return Type.Header;
    }

    @Override
    public void setHeaderView(View headerView, boolean topHeaderItem) {
        super.setHeaderView(headerView, topHeaderItem);
        // Only the top header becomes a list header. Removal still calls removeHeaderView on the
        // list, which ListView handles for a view it never held by returning false.
        if (topHeaderItem) {
            mainView.addHeaderView(headerView);
        }
    }

    @Override
    public void removeHeaderView(View headerView) {
        super.removeHeaderView(headerView);
        mainView.removeHeaderView(headerView);
    }

    public class FullImagesLayoutAdapter extends BaseTableOfContentAdapter {


        public FullImagesLayoutAdapter(int layoutResourceId, ArrayList<Article> data, Context context, AbsListView mainView) {
            super(context, layoutResourceId, data, mainView, false, new ArrayList<>());
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled. A new row is inflated and its holder stored as the tag only when
            // convertView is null; otherwise the holder is read back from the tag.
            View row = convertView;
            ItemHolder holder = null;

            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ItemHolder(row);
                row.setTag(holder);
            } else {
                holder = (ItemHolder) row.getTag();
            }

            // The first item also extends under the action bar
            if (position == 0) {
                holder.ivImage.getLayoutParams().height = parent.getWidth() + UIHelper.getActionBarHeight();
                if (((ViewGroup.MarginLayoutParams) holder.articleLock.getLayoutParams()).topMargin < UIHelper.getActionBarHeight()) {
                    ((ViewGroup.MarginLayoutParams) holder.articleLock.getLayoutParams()).topMargin += UIHelper.getActionBarHeight();
                }
            } else {
                if (((ViewGroup.MarginLayoutParams) holder.articleLock.getLayoutParams()).topMargin >= UIHelper.getActionBarHeight()) {
                    ((ViewGroup.MarginLayoutParams) holder.articleLock.getLayoutParams()).topMargin -= UIHelper.getActionBarHeight();
                }
                holder.ivImage.getLayoutParams().height = parent.getWidth();
            }

            Article item = mData.get(position);

            holder.setArticleForShareLikeLayout(item);

            holder.tvTitle.setText(item.getTitle());
            setHeadlineParameters(holder.tvTitle);
            holder.tvChannel.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(item));
            setSubHeadlineParameters(holder.tvChannel);

            // An article with no image URL clears the drawable, so a recycled row does not keep
            // the previous article's picture.
            if (TextUtils.isEmpty(item.getImageUrl())) {
                holder.ivImage.setImageDrawable(null);
            } else {
                ImageFetcher.displayImage(item.getImageUrl(), holder.ivImage);
            }

            // Premium-channel articles draw the lock and all others hide it, which also resets
            // lock state left by a recycled row.
            if (ChannelManager.getInstance().isArticleFromPremiumChannel(item)) {
                holder.forceDrawArticleLock(holder.articleLock);
            } else {
                holder.articleLock.setVisibility(View.GONE);
            }

            return row;

        }

        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * Holder for one row. The constructor sets the share/like bar to the left with white count
         * text once, since those settings do not depend on the article.
         */
        class ItemHolder extends BaseTocView<ListView>.BaseLockHolder {
            @BindView(R.id.tv_title)
            AutoLoadTextView tvTitle;
            @BindView(R.id.tv_channel)
            AutoLoadTextView tvChannel;
            @BindView(R.id.iv_issue_image)
            ImageView ivImage;


            public ItemHolder(View view) {
                super(view);
                shareLikeLayout.setViewsToLeft();
                shareLikeLayout.setNumCommentsLikeTextColor(Color.WHITE);
            }

            /**
             * Called on every bind to point the bar at the current article, show its like and
             * comment counts, and set the unread marker.
             */
            public void setArticleForShareLikeLayout(Article articleForThisPosition) {
                shareLikeLayout.setArticle(articleForThisPosition);
                shareLikeLayout.showNumLikesAndComments();
                setUnreadVisibilityForArticle(articleForThisPosition);
            }
        }

        @Override
        protected void setHeadlineParameters(TextView textView) {
            super.setHeadlineParameters(textView);
            // The base parameters are applied first, then size and spacing are overridden. Size is
            // 26 sp plus the headline delta (26 sp with a delta of 0). Line spacing adds 4 dp plus
            // the line-height delta on top of normal spacing.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + headlineFontSizeDelta + 8);
            textView.setLineSpacing(UIHelper.dpToPx(4) + headlineLineHeightDelta, 1);
        }
    }
}
