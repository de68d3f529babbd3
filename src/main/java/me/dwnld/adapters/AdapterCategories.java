/*
 * Backs a list of channels: each CategoryItem takes a Channel's name, a picture URL and its
 * premium flag. getView fills a recycled row with the bold name, the image and an exclusive badge.
 * Rows keep their three child views in a holder stored in the row tag, and the content style's
 * hide-title setting is read again on every bind.
 */
package me.dwnld.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.view.PremiumBadgeView;

public class AdapterCategories extends BaseAdapter {

    private ArrayList<CategoryItem> mData = new ArrayList<>();
    private int mLayoutResourceId = R.layout.item_categories_list;

    public AdapterCategories(ArrayList<CategoryItem> data) {
        super();
        // Copies the caller's list, so later changes to that list do not reach the adapter.
        mData = new ArrayList<>(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ItemHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // stored in the tag that the else branch reads back.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(mLayoutResourceId, parent, false);
            holder = new ItemHolder();
            holder.tvTitle = (TextView) row.findViewById(R.id.tv_title);
            holder.ivImage = (ImageView) row.findViewById(R.id.iv_image);
            holder.exclusiveBadgeView = (PremiumBadgeView) row.findViewById(R.id.premiumBadge);
            row.setTag(holder);
        } else {
            holder = (ItemHolder) row.getTag();
        }
        CategoryItem relatedItem = mData.get(position);

        // Both branches set visibility because rows are reused; a title hidden earlier must be
        // shown again.
        if (Gateway.content().styleInfoGet().isChannelsLayoutHideTitle()) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            // The name is wrapped in bold tags and parsed as HTML, so any markup inside the name
            // is interpreted as well.
            holder.tvTitle.setText(Html.fromHtml("<b>" + relatedItem.category + "</b>"));
            holder.tvTitle.setMaxLines(2);
        }
        holder.exclusiveBadgeView.setVisibility(relatedItem.isExclusive() ? View.VISIBLE : View.GONE);

        ImageFetcher.displayImage(relatedItem.imageUrl, holder.ivImage);

        return row;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    static class ItemHolder {
        TextView tvTitle;
        ImageView ivImage;
        PremiumBadgeView exclusiveBadgeView;
    }

    public static class CategoryItem {
        final String imageUrl;
        final String category;
        final Channel channel;

        public CategoryItem(Channel channel) {
            this.channel = channel;
            // Falls back to the first article's image when the thumbnail URL is null or empty,
            // which needs the channel to have at least one article.
            this.imageUrl =
                    TextUtils.isEmpty(channel.getThumbnailUrl()) ? channel.getArticles().get(0).getImageUrl() : channel.getThumbnailUrl();
            this.category = channel.getName();
        }

        public boolean isExclusive() {
            return channel != null && channel.getType() == Channel.ChannelType.premium;
        }

        public Channel getChannel() {
            return channel;
        }
    }
}
