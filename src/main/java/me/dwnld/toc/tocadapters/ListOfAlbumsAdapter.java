/*
 * Rows are views recycled through a Holder kept in the row's tag. getView fills a row with its
 * channel's name, colour and headline style. It sizes the strip to the list's height when that
 * height is known. It then gives the strip a new AlbumAdapter over that channel's articles. The
 * list passed to the constructor is held as is, so clear() empties the caller's own list.
 */
package me.dwnld.toc.tocadapters;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;

/**
 * The album layout: one row per channel, its name over a horizontal strip of its articles. The
 * rows read each channel's own article list, so pages added to a channel show on the next
 * refresh.
 */
public class ListOfAlbumsAdapter extends BaseAdapter implements TOCAdapter {
    /**
     * The caller's list itself; clear() removes its channels in place.
     */
    protected final List<Channel> mData;

    public static class Holder {
        public TextView tvChannel;
        public RecyclerView list;
    }

    public ListOfAlbumsAdapter(List<Channel> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Channel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its channel's entity id.
        return mData.get(position).getEntityId();
    }

    /**
     * Inflates the row without attaching it and stores the holder as its tag. getView takes the
     * row back as tvChannel's parent, so tv_channel must sit directly under the layout's root.
     */
    protected Holder createHolder(ViewGroup parent) {
        Holder holder = new Holder();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_album, parent, false);
        holder.tvChannel = (TextView) view.findViewById(R.id.tv_channel);
        holder.list = (RecyclerView) view.findViewById(R.id.rv_articles);
        // The horizontal layout manager is set once per holder and stays with it when the row is
        // recycled.
        holder.list.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setTag(holder);
        return holder;
    }

    @NonNull
    protected AlbumAdapter createHorizontalAdapter(int position) {
        // The second argument is half of the screen width that App reports.
        return new AlbumAdapter(mData.get(position).getArticles(), App.getInstance().getScreenWidth() / 2);
    }

    /** The strip's height: a third of the list's. */
    protected int getListHeight(ViewGroup parent) {
        // Before layout the parent's height is 0, so this returns 0.
        return parent.getHeight() / 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Holder holder;
        if (view == null) {
            holder = createHolder(parent);
            view = (View) holder.tvChannel.getParent();
        } else {
            holder = (Holder) view.getTag();
        }
        holder.tvChannel.setText(mData.get(position).getName());
        updateHolderStyle(holder);
        int height = getListHeight(parent);
        // On 0 the strip keeps the height it already has: the layout's own height for a new row,
        // or the last height set for a recycled one.
        if (height > 0) {
            holder.list.getLayoutParams().height = height;
        }
        // Each bind makes a new adapter, so a recycled row never shows the previous channel's
        // articles.
        holder.list.setAdapter(createHorizontalAdapter(position));
        return view;
    }

    /** Black names unless the theme is dark or the background blurred. */
    protected void updateHolderStyle(Holder holder) {
        // White is chosen when the colour theme is 1 or the background is blurred.
        if (Gateway.content().styleInfoGet().getColorTheme() != 1 && !StyleInfo.isBlurBG()) {
            holder.tvChannel.setTextColor(Color.BLACK);
        } else {
            holder.tvChannel.setTextColor(Color.WHITE);
        }
        // Runs after the colour, and styleHeadline sets only font, size and line spacing, so the
        // colour stays.
        BaseTableOfContentAdapter.styleHeadline(holder.tvChannel);
    }

    @Override
    public void setArticles(ArrayList<Article> articles) {
        // The rows show each channel's own list, which paging has already extended.
    }

    @Override
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
