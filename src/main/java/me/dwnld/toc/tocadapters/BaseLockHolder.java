package me.dwnld.toc.tocadapters;

import android.view.View;

import butterknife.ButterKnife;
import me.dwnld.core.network.objects.Article;
import me.dwnld.toc.views.BaseTocView;
import me.dwnld.view.PremiumBadgeView;
import me.dwnld.view.ShareLikeView;

/**
 * A list row's lock of premium articles, unread dot and share and like bar, for up to two
 * articles per row; a row binds those its layout has.
 */
public class BaseLockHolder {
    public PremiumBadgeView articleLock;
    public PremiumBadgeView articleLockAdditional;
    public View unreadIndicator;
    public View unreadIndicatorAdditional;
    public ShareLikeView shareLikeLayout;
    public ShareLikeView shareLikeLayout2;

    public BaseLockHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void setUnreadVisibilityForArticle(Article article) {
        BaseTocView.LockViews.showUnread(unreadIndicator, article);
    }

    public void setUnreadVisibilityForArticle2(Article article) {
        BaseTocView.LockViews.showUnread(unreadIndicatorAdditional, article);
    }

    public void drawArticleLock(PremiumBadgeView lock) {
        BaseTocView.LockViews.prepare(lock);
    }

    public void forceDrawArticleLock(PremiumBadgeView lock) {
        BaseTocView.LockViews.show(lock);
    }
}
