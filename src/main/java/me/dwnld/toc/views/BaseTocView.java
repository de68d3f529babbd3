package me.dwnld.toc.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;

import butterknife.ButterKnife;
import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.articles.ArticleStateManager;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.BlurScrollListener;
import me.dwnld.utils.PagingScrollListener;
import me.dwnld.utils.Utils;
import me.dwnld.view.PremiumBadgeView;
import me.dwnld.view.ShareLikeView;

/**
 * One table-of-contents layout: the list view that shows a channel's articles, the scroll
 * listeners (blur and paging) that it feeds, and the header above it.
 */
public abstract class BaseTocView<T extends View> {

    /** How the layout carries the header. */
    public enum Type {
        Header, ParallaxHeader, Simple
    }

    protected final String TAG = Utils.createLogTag(getClass());
    protected final T mainView;
    protected final boolean isTablet;
    protected BlurScrollListener mBlurListener;
    private PagingScrollListener mPagingScrollListener;
    protected View mHeaderView;

    public BaseTocView(T mainView) {
        this.mainView = mainView;
        this.isTablet = App.getInstance().getResources().getBoolean(R.bool.isTablet);
        if (mainView instanceof AbsListView) {
            ((AbsListView) mainView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (mBlurListener != null) {
                        mBlurListener.onScrollStateChanged(view, scrollState);
                    }
                    if (mPagingScrollListener != null) {
                        mPagingScrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (mBlurListener != null) {
                        mBlurListener.onScroll(view, first, visible, total);
                    }
                    if (mPagingScrollListener != null) {
                        mPagingScrollListener.onScroll(view, first, visible, total);
                    }
                }
            });
        } else if (mainView instanceof RecyclerView) {
            ((RecyclerView) mainView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (mBlurListener != null) {
                        mBlurListener.onScrollStateChanged(recyclerView, newState);
                    }
                    if (mPagingScrollListener != null) {
                        mPagingScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mBlurListener != null) {
                        mBlurListener.onScrolled(recyclerView, dx, dy);
                    }
                    if (mPagingScrollListener != null) {
                        mPagingScrollListener.onScrolled(recyclerView, dx, dy);
                    }
                }
            });
        }
    }

    public T getMainView() {
        return mainView;
    }

    /** Shows the channel's articles; the adapter returned is the one paging refreshes. */
    public abstract TOCAdapter initAdapter(android.content.Context context, me.dwnld.core.network.objects.Channel currentChannel,
                                           ArrayList<me.dwnld.core.network.objects.Channel> allChannels);

    /** How the layout carries the header; a plain list by default. */
    public Type getType() {
        return Type.Simple;
    }

    /** Keeps the header; layouts that can show one add it to their list. */
    public void setHeaderView(View headerView, boolean brandedHeader) {
        mHeaderView = headerView;
    }

    public void removeHeaderView(View headerView) {
        if (mHeaderView == headerView) {
            mHeaderView = null;
        }
    }

    public boolean shouldAddPagingListener() {
        return true;
    }

    public boolean shouldUseInsideSwipeToRefresh() {
        return true;
    }

    public void setBlurListener(BlurScrollListener listener) {
        mBlurListener = listener;
    }

    public void setPagingScrollListener(PagingScrollListener listener) {
        mPagingScrollListener = listener;
    }

    public PagingScrollListener getPagingScrollListener() {
        return mPagingScrollListener;
    }

    /** Stops the layout feeding the listeners, once it is taken off the screen. */
    public void clearListeners() {
        mBlurListener = null;
        mPagingScrollListener = null;
    }

    /** Redraws the rows, after a style change. */
    public void refresh() {
        if (mainView instanceof AbsListView && ((AbsListView) mainView).getAdapter() instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) ((AbsListView) mainView).getAdapter()).notifyDataSetChanged();
        } else if (mainView instanceof RecyclerView && ((RecyclerView) mainView).getAdapter() != null) {
            ((RecyclerView) mainView).getAdapter().notifyDataSetChanged();
        } else {
            mainView.invalidate();
        }
    }

    /**
     * The articles under the header: all of them with a branded header, else all but the first
     * three, which the header's pager shows.
     */
    public static ArrayList<Article> getArticlesWithoutFirstThree(ArrayList<Article> articles) {
        if (StyleInfo.isShowBrandedHeader()) {
            return articles;
        }
        return new ArrayList<>(articles.subList(Math.min(3, articles.size()), articles.size()));
    }

    /**
     * A row's views for the lock of premium articles, the unread dots and the share and like
     * bar, for up to three articles per row; a row binds those its layout has.
     */
    public class BaseLockHolder {
        public PremiumBadgeView articleLock;
        public PremiumBadgeView articleLockAdditional;
        public View unreadIndicator;
        public View unreadIndicatorAdditional;
        public View unreadIndicatorAdditional2;
        public ShareLikeView shareLikeLayout;
        public ShareLikeView shareLikeLayout2;
        public ShareLikeView shareLikeLayout3;

        public BaseLockHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setUnreadVisibilityForArticle(Article article) {
            LockViews.showUnread(unreadIndicator, article);
        }

        public void setUnreadVisibilityForArticle2(Article article) {
            LockViews.showUnread(unreadIndicatorAdditional, article);
        }

        public void setUnreadVisibilityForArticle3(Article article) {
            LockViews.showUnread(unreadIndicatorAdditional2, article);
        }

        public void drawArticleLock(PremiumBadgeView lock) {
            LockViews.prepare(lock);
        }

        public void forceDrawArticleLock(PremiumBadgeView lock) {
            LockViews.show(lock);
        }
    }

    /** The rules that every kind of row holder shares for its lock and unread views. */
    public static final class LockViews {
        private LockViews() {
        }

        public static void showUnread(View indicator, Article article) {
            if (indicator != null && article != null) {
                indicator.setVisibility(ArticleStateManager.getInstance().isArticleUnread(article) ? View.VISIBLE : View.GONE);
            }
        }

        /** A lock starts hidden, until its row shows a premium article. */
        public static void prepare(PremiumBadgeView lock) {
            if (lock != null) {
                lock.setVisibility(View.GONE);
            }
        }

        public static void show(PremiumBadgeView lock) {
            if (lock != null) {
                lock.setVisibility(View.VISIBLE);
                lock.bringToFront();
            }
        }
    }
}
