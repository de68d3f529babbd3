/*
 * Lists a channel's articles in a vertical RecyclerView with dividers; each row shows a side
 * image, the title, a share/like bar and a premium lock. initAdapter keeps the current channel,
 * and the adapter reads articles from that channel on every count and bind. For that reason
 * setArticles works by replacing the channel's article list and notifying. Colors are read from
 * StyleInfo when the adapter is built, and a row click passes its position and the article list to
 * the callback.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.App;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.toc.tocadapters.BaseLockRecyclerViewHolder;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.DividerItemDecoration;
import me.dwnld.view.ShareLikeView;

public class InverseSideImageWithTextView extends BaseTocView<RecyclerView> {

    private Channel mCurrentChannel;
    private FragmentTableOfContent.FragmentTableOfContentsCallback mCallback;
    private ArrayList<Channel> mChannels;

    public InverseSideImageWithTextView(Context context, FragmentTableOfContent.FragmentTableOfContentsCallback callback) {
        // The RecyclerView is created in code rather than inflated, so its layout manager and
        // divider decoration are set here.
        super(new RecyclerView(context));
        mCallback = callback;
        mainView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mainView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> mChannels) {
        this.mChannels = mChannels;
        this.mCurrentChannel = currentChannel;
        InverseSideImageWithTextViewAdapter inverseSideImageWithTextViewAdapter = new InverseSideImageWithTextViewAdapter();
        mainView.setAdapter(inverseSideImageWithTextViewAdapter);
        return inverseSideImageWithTextViewAdapter;
    }

    public class InverseSideImageWithTextViewAdapter extends RecyclerView.Adapter<InverseSideImageWithTextViewAdapter.InverseVH> implements TOCAdapter {

        /**
         * Both colors are fixed at construction. With a blurred background the row is transparent,
         * otherwise it uses the style's background color, so later StyleInfo changes need a new
         * adapter.
         */
        private final int backGroundColor;
        private final int textColor;

        public InverseSideImageWithTextViewAdapter() {
            if (StyleInfo.isBlurBG()) {
                backGroundColor = Color.TRANSPARENT;
            } else {
                backGroundColor = StyleInfo.getBGColor();
            }
            textColor = StyleInfo.getTextColor();

        }

        @Override
        public InverseVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inverse_side_image_item, parent, false);
            return new InverseVH(view);
        }

        @Override
        public void onBindViewHolder(InverseVH holder, final int position) {
            // The list is fetched on each bind, so a click passes the list that was current at
            // that bind, together with the position.
            final ArrayList<Article> articles = mCurrentChannel.getArticles();
            holder.update(articles.get(position));
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Each row is half the screen width tall, e.g. 540 px on a 1080 px wide screen.
            layoutParams.height = App.getInstance().getScreenWidth() / 2;
            holder.itemView.setLayoutParams(layoutParams);

            // Clicks call mCallback directly, so a callback must be supplied to the constructor
            // before rows are clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onTableOfContentArticleClick(position, articles);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Gives zero rows when no channel is set yet or the channel has no article list.
            return mCurrentChannel != null && mCurrentChannel.getArticles() != null ? mCurrentChannel.getArticles().size() : 0;
        }

        @Override
        public void clear() {
            //do nothing
        }

        /**
         * Needs initAdapter to have run first, since the articles are stored on the current
         * channel. notifyDataSetChanged then rebinds all rows.
         */
        @Override
        public void setArticles(ArrayList<Article> articles) {
            mCurrentChannel.setArticles(articles);
            notifyDataSetChanged();
        }

        public class InverseVH extends BaseLockRecyclerViewHolder {

            @BindView(R.id.tv_title)
            TextView tvName;

            @BindView(R.id.iv_image)
            ImageView ivImage;

            @BindView(R.id.shareLikeLayout)
            ShareLikeView shareLikeLayout;

            /**
             * The isLockOnly flag is passed on to the base holder. Both constructors put the
             * share/like views on the left.
             */
            public InverseVH(View itemView, boolean isLockOnly) {
                super(itemView, isLockOnly);
                shareLikeLayout.setViewsToLeft();
            }

            public InverseVH(View itemView) {
                super(itemView);
                shareLikeLayout.setViewsToLeft();
            }

            /**
             * The blurred-background check runs on every bind: the title is white on a blurred
             * background and uses the style text color otherwise. Image, lock and unread state are
             * all reset here as well, so recycled rows show only the current article.
             */
            void update(Article article) {
                itemView.setBackgroundColor(backGroundColor);
                shareLikeLayout.setArticle(article);
                tvName.setText(article.getTitle());
                if (StyleInfo.isBlurBG()) {
                    tvName.setTextColor(Color.WHITE);
                } else {
                    tvName.setTextColor(textColor);
                }
                setHeadlineParameters(tvName);
                ImageFetcher.fetchImageInTOCLayout(article.getImageUrl(), ivImage);
                if (ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                    forceDrawArticleLock(articleLock);
                } else {
                    articleLock.setVisibility(View.GONE);
                }
                setUnreadVisibilityForArticle(article);
            }
        }
    }
}
