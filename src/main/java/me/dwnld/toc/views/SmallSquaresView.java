/*
 * Lays a channel's articles out in a parallax-header list whose rows each hold two article
 * squares, or three when the isTablet resource is true. initAdapter builds
 * AdapterTableOfContentGrid over the list getArticlesWithoutFirstThree returns and also passes the
 * full article list, which every click uses to open the article pager. getView maps row r to data
 * indices r*2 and r*2+1, or r*3 to r*3+2 on tablets. getCount rounds the data size up to whole
 * rows, and slots past the end of the data are hidden. Headers go through setHeaderView, which
 * detaches the adapter around the insertion.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import butterknife.BindView;

import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.util.ArrayList;

import me.dwnld.ActivityMain;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.articles.ArticleStateManager;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.PremiumBadgeView;

public class SmallSquaresView extends BaseTocView<ParallaxListView> {
    public SmallSquaresView(Context context) {
        // Inflated with no parent, so the layout's root view itself becomes mainView.
        super((ParallaxListView) LayoutInflater.from(context).inflate(R.layout.parallax_list_toc, null));
        final ParallaxListView listView = mainView;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on list position 0 scrolls position 1 to the top; article taps are handled
                // by each slot's root click listener set in getView.
                if (position == 0) {
                    listView.smoothScrollToPositionFromTop(1, 0);
                }
            }
        });
        listView.setDividerHeight(0);
    }

    @Override
    public BaseTableOfContentAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {
        ArrayList<Article> allArticles = currentChannel.getArticles();
        BaseTableOfContentAdapter generalAdapter;
        // Rows are built from the shortened list, while allArticles stays the list that clicks
        // index into.
        generalAdapter = new AdapterTableOfContentGrid(R.layout.item_toc_layout_grid, getArticlesWithoutFirstThree(allArticles), context, mainView, allArticles);
        mainView.setAdapter(generalAdapter);
        return generalAdapter;
    }

    @Override
    public void setHeaderView(View view, boolean bradedHeader) {
        super.setHeaderView(view, bradedHeader);
        // The adapter is detached around addHeaderView because ListView on older platforms rejects
        // headers added after an adapter is set; reattaching restores the same adapter.
        ListAdapter adapter = mainView.getAdapter();
        mainView.setAdapter(null);
        // A branded header is added as a plain header; any other header scrolls with the parallax
        // effect.
        if (bradedHeader) {
            mainView.addHeaderView(view);
        } else {
            mainView.addParallaxedHeaderView(view);
        }
        mainView.setAdapter(adapter);
    }

    @Override
    public void removeHeaderView(View headerView) {
        super.removeHeaderView(headerView);
        mainView.removeHeaderView(headerView);
    }

    @Override
    public Type getType() {
        return Type.ParallaxHeader;
    }

    public class AdapterTableOfContentGrid extends BaseTableOfContentAdapter {
        private int textColor;
        private boolean isTablet;

        public AdapterTableOfContentGrid(int layoutResourceId, ArrayList<Article> data, Context context,
                                         AbsListView tableOfContentList, ArrayList<Article> allArticles) {
            super(context, layoutResourceId, data, tableOfContentList, true, allArticles);
            // Read once per adapter, this fixes two or three articles per row for every getView
            // and getCount call.
            isTablet = context.getResources().getBoolean(R.bool.isTablet);
            // Captured once, so a later change to StyleInfo's text color does not reach this
            // adapter.
            textColor = StyleInfo.getTextColor();
        }

        @Override
        public View getView(final int position, View itemView, final ViewGroup parent) {
            ItemHolder holder;
            double koef;
            // koef is the image height as a fraction of the row width, roughly a third on tablets
            // and a half on phones.
            if (isTablet) {
                koef = 0.33;
            } else {
                koef = 0.5;
            }
            final int finalPositionRoot1;
            // Row position maps to its first article index. Example: row 4 starts at index 8 on a
            // phone and at 12 on a tablet.
            if (isTablet) {
                finalPositionRoot1 = position * 3;
            } else {
                finalPositionRoot1 = position * 2;
            }
            if (itemView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                itemView = inflater.inflate(layoutResourceId, parent, false);
                holder = new ItemHolder(itemView);
                // The third slot and its lock badge have no bindings, so they are found by id here
                // and stay null on phones.
                if (isTablet) {
                    holder.root3 = itemView.findViewById(R.id.ll_root3);
                    holder.tvName3 = (AutoLoadTextView) itemView.findViewById(R.id.tv_title3);
                    holder.ivImage3 = (ImageView) itemView.findViewById(R.id.iv_image3);
                    holder.articleLockAdditionalOne = (PremiumBadgeView) itemView.findViewById(R.id.article_lock_additional_one);
                }
                itemView.setTag(holder);
            } else {
                holder = (ItemHolder) itemView.getTag();
            }
            // This index is always in range because getCount rounds up, so the last row starts at
            // most at the last index. A null entry hides the slot but keeps its space.
            final Article article1 = mData.get(finalPositionRoot1);
            if (article1 == null) {
                holder.root1.setVisibility(View.INVISIBLE);
            } else {
                if (holder.tvName1 == null) {
                    return itemView;
                }

                holder.setArticle1ForShareLikeLayout1(article1);

                holder.root1.setVisibility(View.VISIBLE);

                holder.tvName1.setText(article1.getTitle());
                // With a blurred background titles are drawn white; otherwise they use the color
                // captured at construction.
                if (StyleInfo.isBlurBG()) {
                    holder.tvName1.setTextColor(Color.WHITE);
                } else {
                    holder.tvName1.setTextColor(textColor);
                }
                setHeadlineParameters(holder.tvName1);
                // Example: a 1080-wide row gives 540 on a phone, and a 1536-wide row gives 506 on
                // a tablet after the cast truncates 506.88.
                holder.ivImage1.getLayoutParams().height = (int) (parent.getWidth() * koef);
                if (TextUtils.isEmpty(article1.getImageUrl())) {
                    holder.ivImage1.setImageDrawable(null);
                } else {
                    ImageFetcher.displayImage(article1.getImageUrl(), holder.ivImage1);
                }

                // Indexing allArticles rather than mData gives the pager the full list and the
                // article's place in it.
                holder.root1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(article1), allArticles);
                    }
                });
                // The first slot uses articleLock, the second articleLockAdditional and the third
                // articleLockAdditionalOne.
                if (ChannelManager.getInstance().isArticleFromPremiumChannel(article1)) {
                    holder.forceDrawArticleLock(holder.articleLock);
                } else {
                    holder.articleLock.setVisibility(View.GONE);
                }
            }
            // In the last row the second index can pass the end of mData; ArrayList.get then
            // throws and the catch hides root2. Example: five articles on a phone give three rows,
            // and row 2 asks for index 5.
            try {
                int plusOne = finalPositionRoot1 + 1;

                final Article article2 = mData.get(plusOne);
                if (article2 == null) {
                    holder.root2.setVisibility(View.INVISIBLE);
                } else {
                    holder.setArticle2ForShareLikeLayout2(article2);
                    holder.root2.setVisibility(View.VISIBLE);
                    holder.tvName2.setText(article2.getTitle());
                    if (StyleInfo.isBlurBG()) {
                        holder.tvName2.setTextColor(Color.WHITE);
                    } else {
                        holder.tvName2.setTextColor(textColor);
                    }
                    setHeadlineParameters(holder.tvName2);
                    holder.ivImage2.getLayoutParams().height = (int) (parent.getWidth() * koef);
                    if (TextUtils.isEmpty(article2.getImageUrl())) {
                        holder.ivImage2.setImageDrawable(null);
                    } else {
                        ImageFetcher.displayImage(article2.getImageUrl(), holder.ivImage2);
                    }

                    holder.root2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(article2), allArticles);
                        }
                    });
                    if (ChannelManager.getInstance().isArticleFromPremiumChannel(article2)) {
                        holder.forceDrawArticleLock(holder.articleLockAdditional);
                    } else {
                        holder.articleLockAdditional.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                holder.root2.setVisibility(View.INVISIBLE);
            }
            // Works like the second slot, for index r*3+2 and on tablets only; on phones the block
            // does nothing and the third slot's views stay null.
            try {
                if (isTablet) {
                    int plusTwo = finalPositionRoot1 + 2;
                    final Article article3 = mData.get(plusTwo);
                    if (article3 == null) {
                        holder.root3.setVisibility(View.INVISIBLE);
                    } else {
                        holder.setArticle3ForShareLikeLayout3(article3);
                        holder.root3.setVisibility(View.VISIBLE);
                        holder.tvName3.setText(article3.getTitle());
                        if (StyleInfo.isBlurBG()) {
                            holder.tvName3.setTextColor(Color.WHITE);
                        } else {
                            holder.tvName3.setTextColor(textColor);
                        }
                        setHeadlineParameters(holder.tvName3);
                        holder.ivImage3.getLayoutParams().height = (int) (parent.getWidth() * koef);
                        if (TextUtils.isEmpty(article3.getImageUrl())) {
                            holder.ivImage3.setImageDrawable(null);
                        } else {
                            ImageFetcher.displayImage(article3.getImageUrl(), holder.ivImage3);
                        }

                        holder.root3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(article3), allArticles);
                            }
                        });
                        if (ChannelManager.getInstance().isArticleFromPremiumChannel(article3)) {
                            holder.forceDrawArticleLock(holder.articleLockAdditionalOne);
                        } else {
                            holder.articleLockAdditionalOne.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (
                    Exception e) {
                holder.root3.setVisibility(View.INVISIBLE);
            }

            return itemView;
        }

        @Override
        public int getCount() {
            int plusNumber;
            if (isTablet) {
                plusNumber = 3;
            } else {
                plusNumber = 2;
            }

            // Ceiling division of the data size by slots per row. Example: 7 articles on a phone
            // give 3 + 1 = 4 rows, and 9 on a tablet give 3; an empty list gives 0.
            return mData.size() / plusNumber + (mData.size() % plusNumber == 0 ? 0 : 1);
        }

        class ItemHolder extends BaseLockHolder {

            @BindView(R.id.iv_image1)
            ImageView ivImage1;
            @BindView(R.id.ll_root1)
            View root1;
            @BindView(R.id.tv_title1)
            AutoLoadTextView tvName1;
            @BindView(R.id.iv_image2)
            ImageView ivImage2;
            @BindView(R.id.ll_root2)
            View root2;
            @BindView(R.id.tv_title2)
            AutoLoadTextView tvName2;
            /**
             * These four have no bindings and are filled only in getView on tablets.
             */
            View root3;
            ImageView ivImage3;
            AutoLoadTextView tvName3;
            PremiumBadgeView articleLockAdditionalOne;

            public ItemHolder(View view) {
                super(view);
            }

            /**
             * Points the first slot's share-like layout at the article and shows its unread
             * indicator only while ArticleStateManager reports the article unread; the next two
             * setters do the same for slots two and three.
             */
            public void setArticle1ForShareLikeLayout1(Article article1) {
                this.shareLikeLayout.setArticle(article1);
                this.unreadIndicator.setVisibility(ArticleStateManager.getInstance().isArticleUnread(article1) ?
                        View.VISIBLE : View.GONE);
            }

            public void setArticle2ForShareLikeLayout2(Article article2) {
                this.shareLikeLayout2.setArticle(article2);
                this.unreadIndicatorAdditional.setVisibility(ArticleStateManager.getInstance().isArticleUnread(article2) ?
                        View.VISIBLE : View.GONE);
            }

            public void setArticle3ForShareLikeLayout3(Article article3) {
                this.shareLikeLayout3.setArticle(article3);
                this.unreadIndicatorAdditional2.setVisibility(ArticleStateManager.getInstance().isArticleUnread(article3) ?
                        View.VISIBLE : View.GONE);
            }
        }
    }

}
