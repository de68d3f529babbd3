/*
 * Minimal table-of-contents layout: a vertical list of channels in which each row holds a
 * horizontal list of article cards showing a title and a summary. MinimalLayoutAdapter styles each
 * channel row and, for each position, hands that channel's articles to a MinimalAlbumAdapter whose
 * cards are seven eighths of the screen width. MinimalAlbumAdapter creates MinimalLayoutVH
 * holders, so its style and bind steps can cast to that type. Both adapters use black text unless
 * the color theme is 1 or the background is blurred, in which case the text is white.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.tocadapters.AlbumAdapter;
import me.dwnld.toc.tocadapters.ListOfAlbumsAdapter;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.SpacingDecoration;

public class MinimalLayoutView extends AlbumView {
    public MinimalLayoutView(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected ListOfAlbumsAdapter createAdapter(ArrayList<Channel> allChannels) {
        return new MinimalLayoutView.MinimalLayoutAdapter(allChannels);
    }

    public static class MinimalLayoutAdapter extends ListOfAlbumsAdapter {

        public MinimalLayoutAdapter(List<Channel> data) {
            super(data);
        }

        @Override
        protected ListOfAlbumsAdapter.Holder createHolder(ViewGroup parent) {
            ListOfAlbumsAdapter.Holder holder = super.createHolder(parent);
            // Adds 10 dp of spacing between the cards of each newly created holder's horizontal
            // list.
            holder.list.addItemDecoration(new SpacingDecoration(UIHelper.dpToPx(10)));
            return holder;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Reads the Holder back from the row's tag, so the base getView must have stored one
            // there.
            ListOfAlbumsAdapter.Holder holder = (ListOfAlbumsAdapter.Holder) view.getTag();
            if (Gateway.content().styleInfoGet().getColorTheme() != 1 && !StyleInfo.isBlurBG()) {
                holder.tvChannel.setTextColor(Color.BLACK);
            } else {
                holder.tvChannel.setTextColor(Color.WHITE);
            }
            holder.tvChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP,28f);
            return view;
        }

        @NonNull
        @Override
        protected AlbumAdapter createHorizontalAdapter(int position) {
            // Card width is seven eighths of the screen width, e.g. 1080 px gives 945 px.
            return new MinimalAlbumAdapter(mData.get(position).getArticles(), (int) (App.getInstance().getScreenWidth() * 7.f / 8));
        }

        @Override
        protected int getListHeight(ViewGroup parent) {
            // The horizontal list takes the parent height divided by 1.3, e.g. 1300 px gives 1000
            // px.
            return (int) (parent.getHeight() / 1.3f);
        }
    }

    public static class MinimalAlbumAdapter extends AlbumAdapter {

        public MinimalAlbumAdapter(ArrayList<Article> data, int width) {
            super(data, width);
        }

        @Override
        public AlbumAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutResId = getItemLayoutRes();
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            MinimalLayoutVH vh = new MinimalLayoutVH(v, width);
            return vh;
        }

        @Override
        protected void updateHolderStyle(AlbumAdapterVH aholder) {
            // The cast holds because onCreateViewHolder in this class only returns MinimalLayoutVH
            // instances.
            MinimalLayoutVH holder = (MinimalLayoutVH) aholder;
            if (Gateway.content().styleInfoGet().getColorTheme() != 1 && !StyleInfo.isBlurBG()) {
                holder.tvTitle.setTextColor(Color.BLACK);
                holder.articleSummary.setTextColor(Color.BLACK);
            } else {
                holder.tvTitle.setTextColor(Color.WHITE);
                holder.articleSummary.setTextColor(Color.WHITE);
            }
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.layout_minimal_layout_item;
        }

        @Override
        public void onBindViewHolder(AlbumAdapterVH holder, int position) {
            // The base adapter binds the shared card fields first; the summary is then set from
            // the same article in mData.
            super.onBindViewHolder(holder, position);
            Article article = mData.get(position);
            ((MinimalLayoutVH)holder).articleSummary.setText(article.getSummary());
        }

        public static class MinimalLayoutVH extends AlbumAdapterVH {

            /**
             * Filled by the generated binder from the tv_summary view of the item layout.
             */
            @BindView(R.id.tv_summary)
            public TextView articleSummary;
            public MinimalLayoutVH(View row, int cellWidth) {
                super(row, cellWidth);
            }
        }
    }
}
