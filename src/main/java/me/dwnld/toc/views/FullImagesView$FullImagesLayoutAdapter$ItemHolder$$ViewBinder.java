/*
 * Binds a full-image list row's title, channel label and image views onto its holder, after the
 * base lock-holder binder has bound the inherited views. Unbinding runs the base step first, then
 * clears these three fields so the holder no longer points at the row's views.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class FullImagesView$FullImagesLayoutAdapter$ItemHolder$$ViewBinder<T extends FullImagesView.FullImagesLayoutAdapter.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder below returns this class's InnerUnbinder. The base
        // bind runs first so inherited fields are set before the row-specific ones.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given field description if the row layout lacks the id,
        // so all three ids must exist in that layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_channel, "field 'tvChannel'");
        target.tvChannel = finder.castView(view, R.id.tv_channel, "field 'tvChannel'");
        view = finder.findRequiredView(source, R.id.iv_issue_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_issue_image, "field 'ivImage'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FullImagesView.FullImagesLayoutAdapter.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            target.tvTitle = null;
            target.tvChannel = null;
            target.ivImage = null;
        }
    }
}
