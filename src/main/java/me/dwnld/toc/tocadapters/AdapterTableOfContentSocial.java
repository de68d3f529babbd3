/*
 * Shows articles from social sources in a list. Each row has a channel title with an Instagram or
 * tweet icon, a summary text, an optional image and a premium lock. Row and text colours come from
 * StyleInfo once, in the constructor; under a blurred background, rows are transparent and the
 * text is white. getView reuses recycled rows only when their tag is this adapter's holder. The
 * article list in mData is shared with the caller: the constructor and setArticles keep the list
 * object that is passed in, and updateData refills that same object in place.
 */
package me.dwnld.toc.tocadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.views.WaterFallListView;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;

public class AdapterTableOfContentSocial extends ArrayAdapter<Article> implements TOCAdapter {
    int backGroundColor;
    int textColor;

    public AdapterTableOfContentSocial(Context context, ArrayList<Article> data) {
        super(context, R.layout.item_social, data);
        layoutResourceId = R.layout.item_social;
        mData = data;
        // Under blur, backGroundColor is 0, which is the same ARGB value as Color.TRANSPARENT, the
        // colour getView applies in that case.
        backGroundColor = StyleInfo.isBlurBG() ? 0 : StyleInfo.getBGColor();
        textColor = StyleInfo.isBlurBG() ? Color.WHITE : StyleInfo.getTextColor();
    }

    /**
     * This initializer runs before the constructor body, so the empty list is replaced at once by
     * the constructor's data.
     */
    private ArrayList<Article> mData = new ArrayList<>();
    private final int layoutResourceId;

    @Override
    public void setArticles(ArrayList<Article> articles) {
        // Only the reference is stored. Later updateData calls will clear and refill the caller's
        // own list.
        mData = articles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        ItemHolder holder;
        // A recycled row tagged with a WaterFallListView holder has a different layout, so it is
        // inflated anew instead of being cast.
        if (row == null || row.getTag() instanceof WaterFallListView.ItemHolder) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ItemHolder(row);
            row.setTag(holder);
        } else {
            holder = (ItemHolder) row.getTag();
        }

        // The cast requires the parent of root to give it MarginLayoutParams. Row 0 is pushed down
        // by the action bar height. Every other row is reset to 0, because a recycled row may
        // still carry that margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.root.getLayoutParams();
        if (position == 0) {
            layoutParams.topMargin = UIHelper.getActionBarHeight();
        } else {
            layoutParams.topMargin = 0;
        }

        final Article article = mData.get(position);


        if (StyleInfo.isBlurBG()) {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.root.setBackgroundColor(backGroundColor);
        }


        holder.tvName.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article));

        // The else branch clears the icon, because a recycled row may still show the previous
        // article's icon.
        if (article.getType() == Article.ArticleType.instagram) {
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_instagram, 0, 0, 0);
        } else if (article.getType() == Article.ArticleType.tweet) {
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_twit, 0, 0, 0);
        } else {
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.setUnreadVisibilityForArticle(article);

        holder.tvSummary.setTextColor(textColor);
        // The title is used first, then the summary, then an empty string. For example, a null
        // title with the summary "abc" shows "abc".
        holder.tvSummary.setText(article.getTitle() != null ? article.getTitle() : article.getSummary() != null ? article.getSummary() : "");

        // The literal text "null" also counts as no image. GONE collapses the image's space in the
        // row.
        if (article.getImageUrl() != null && !article.getImageUrl().equals("null")) {
            holder.ivImage.setVisibility(View.VISIBLE);
            ImageFetcher.displayImage(article.getImageUrl(), holder.ivImage);
        } else {
            holder.ivImage.setVisibility(View.GONE);
        }

        if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
            holder.forceDrawArticleLock(holder.articleLock);
        } else {
            holder.articleLock.setVisibility(View.GONE);
        }

        return row;
    }

    /**
     * clear runs before addAll on the same object. If channelArticles is mData itself, the list
     * ends up empty, so callers must pass a different list.
     */
    public void updateData(ArrayList<Article> channelArticles) {
        mData.clear();
        mData.addAll(channelArticles);
    }

    @Override
    public int getCount() {
        // The count comes from mData, not from the list handed to the ArrayAdapter constructor.
        return mData.size();
    }

    /**
     * The holder is an inner class, so it keeps a reference to the adapter. Its annotated fields
     * are filled by the binder for this holder.
     */
    public class ItemHolder extends BaseLockHolder {
        @BindView(R.id.ll_root)
        View root;
        @BindView(R.id.tv_title)
        AutoLoadTextView tvName;
        @BindView(R.id.tv_summary)
        AutoLoadTextView tvSummary;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        public ItemHolder(View view) {
            super(view);
        }
    }
}
