package me.dwnld.toc.tocadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import me.dwnld.core.network.objects.Article;
import me.dwnld.toc.views.BaseTocView;
import me.dwnld.view.PremiumBadgeView;
import me.dwnld.view.ShareLikeView;

/**
 * A recycler row's lock of premium articles, unread dot and share and like bar. A row made for a
 * premium article only (lockOnly) is known to show its lock.
 */
public class BaseLockRecyclerViewHolder extends RecyclerView.ViewHolder {
    public PremiumBadgeView articleLock;
    public View unreadIndicator;
    public ShareLikeView shareLikeLayout;
    protected final boolean lockOnly;

    public BaseLockRecyclerViewHolder(View itemView) {
        this(itemView, false);
    }

    public BaseLockRecyclerViewHolder(View itemView, boolean lockOnly) {
        super(itemView);
        this.lockOnly = lockOnly;
        ButterKnife.bind(this, itemView);
    }

    public void setUnreadVisibilityForArticle(Article article) {
        BaseTocView.LockViews.showUnread(unreadIndicator, article);
    }

    public void forceDrawArticleLock(PremiumBadgeView lock) {
        BaseTocView.LockViews.show(lock);
    }

    protected void setHeadlineParameters(TextView headline) {
        BaseTableOfContentAdapter.styleHeadline(headline);
    }

    protected void setBodyParameters(TextView body) {
        BaseTableOfContentAdapter.styleBody(body);
    }
}
