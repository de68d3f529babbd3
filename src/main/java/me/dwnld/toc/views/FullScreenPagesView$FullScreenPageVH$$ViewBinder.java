/*
 * Binds a full-screen page holder's title, channel name and article image views, on top of the
 * views bound by the base lock-holder binder. Unbinding clears the base fields first and then
 * these three, releasing the holder's references to the page views.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.toc.tocadapters.BaseLockRecyclerViewHolder$$ViewBinder;

public class FullScreenPagesView$FullScreenPageVH$$ViewBinder<T extends FullScreenPagesView.FullScreenPageVH> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast is valid because createUnbinder is overridden to return this class's
        // InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // Each lookup fails with its field description if the page layout lacks the id.
        view = finder.findRequiredView(source, R.id.articleTitle, "field 'articleTitle'");
        target.articleTitle = finder.castView(view, R.id.articleTitle, "field 'articleTitle'");
        view = finder.findRequiredView(source, R.id.channelName, "field 'channelName'");
        target.channelName = finder.castView(view, R.id.channelName, "field 'channelName'");
        view = finder.findRequiredView(source, R.id.iv_article_image, "field 'articleImage'");
        target.articleImage = finder.castView(view, R.id.iv_article_image, "field 'articleImage'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FullScreenPagesView.FullScreenPageVH> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            target.articleTitle = null;
            target.channelName = null;
            target.articleImage = null;
        }
    }
}
