/*
 * Lays out articles as fixed-width RecyclerView items, each with a title, an image, a share/like
 * bar, an unread marker and a premium lock. Font-size and line-height deltas are read once from
 * the style info in the constructor. Light or dark colours are chosen again on every bind from the
 * colour theme. Tapping an item opens the articles screen in ActivityMain at that position.
 * getItemLayoutRes and updateHolderStyle are protected, so subclasses can swap the layout or
 * styling.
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

import java.util.ArrayList;

import me.dwnld.ActivityMain;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumAdapterVH> {
    protected ArrayList<Article> mData;
    protected int width;

    /**
     * These deltas are added to base sizes in setHeadlineParameters and setBodyParameters. Because
     * they are read only here, style changes made later do not reach an adapter that already
     * exists.
     */
    protected final int headlineFontSizeDelta;
    protected final int headlineLineHeightDelta;
    protected final int bodyFontSizeDelta;

    public AlbumAdapter(ArrayList<Article> data, int width) {
        mData = data;
        this.width = width;
        headlineFontSizeDelta = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontSize();
        headlineLineHeightDelta = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getLineHeightSize();
        bodyFontSizeDelta = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontSize();
    }

    protected void updateHolderStyle(AlbumAdapterVH holder) {
        // Theme 0 gives a white background with black text. Any other value gives the dark scheme.
        if (Gateway.content().styleInfoGet().getColorTheme() == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.tvTitle.setTextColor(Color.BLACK);
            holder.ivImage.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(Color.BLACK);
            holder.tvTitle.setTextColor(Color.WHITE);
            holder.ivImage.setBackgroundColor(Color.BLACK);
        }
        setHeadlineParameters(holder.tvTitle);
    }

    protected int getItemLayoutRes() {
        return R.layout.item_album_list;
    }

    @Override
    public AlbumAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = getItemLayoutRes();
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        AlbumAdapterVH vh = new AlbumAdapterVH(v, width);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AlbumAdapterVH holder, final int position) {
        updateHolderStyle(holder);
        final Article article = mData.get(position);
        holder.setArticleForShareLikeLayout(article);

        // A new listener replaces the old one on each bind. It captures this bind's position, and
        // the cast requires that the item's context be an ActivityMain. The list is copied, so
        // later changes to mData do not alter the list the fragment received.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityMain) holder.itemView.getContext()).startArticlesFragment(position, new ArrayList<>(mData));
            }
        });

        holder.tvTitle.setText(article.getTitle());
        ImageFetcher.displayImage(article.getImageUrl(), holder.ivImage);

        if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
            holder.forceDrawArticleLock(holder.articleLock);
        } else {
            holder.articleLock.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // When mData is null, the count is 0 and no item is bound.
        return mData == null ? 0 : mData.size();
    }

    protected void setHeadlineParameters(TextView headline) {
        // The size in sp is 18 plus the delta plus 5; a delta of 2 gives 25sp. The extra line
        // spacing is 4dp in pixels plus the line-height delta, with a multiplier of 1.
        headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + headlineFontSizeDelta + 5);
        headline.setLineSpacing(UIHelper.dpToPx(4) + headlineLineHeightDelta, 1);
    }

    protected void setBodyParameters(TextView body) {
        // The size in sp is 14 plus the body delta; a delta of -1 gives 13sp. The text is white
        // under a blurred background and the style text colour otherwise.
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + bodyFontSizeDelta);
        body.setLineSpacing(UIHelper.dpToPx(4), 1);
        body.setTextColor(StyleInfo.isBlurBG() ? Color.WHITE : StyleInfo.getTextColor());
    }

    public static class AlbumAdapterVH extends BaseLockRecyclerViewHolder {
        @BindView(R.id.tv_title)
        public AutoLoadTextView tvTitle;
        @BindView(R.id.iv_image)
        public ImageView ivImage;

        /**
         * The row must already have layout params, which inflating with a parent provides. Setting
         * them again makes the new width take effect.
         */
        public AlbumAdapterVH(View row, int width) {
            super(row);
            row.getLayoutParams().width = width;
            row.setLayoutParams(row.getLayoutParams());
            // shareLikeLayout comes from the base holder and can be null when the layout has no
            // share bar.
            if (shareLikeLayout != null) shareLikeLayout.setViewsToLeft();
        }

        /**
         * The share/like bar is configured only when it exists, but the unread marker is updated
         * in every case.
         */
        public void setArticleForShareLikeLayout(Article article) {
            if (shareLikeLayout != null) {
                shareLikeLayout.setmDisableBgChangeDynamic(true);
                shareLikeLayout.setArticle(article);
                shareLikeLayout.showNumLikesAndComments();
                shareLikeLayout.showNumLikesAndCommentsWithRightGravity();
            }
            setUnreadVisibilityForArticle(article);
        }
    }
}
