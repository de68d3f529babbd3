/*
 * Attaches a small-image grid cell's root, title, image and summary views to its holder, and
 * detaches them on unbind. bind lets the parent binder fill the lock-holder views first and then
 * resolves each id in source. InnerUnbinder.unbind calls the parent unbind and then nulls the same
 * four fields, so the two lists must stay in step.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

/**
 * Butter Knife view binder for {@link SmallImageSquaresView.GridAdapter.ItemHolder}.
 */

public class SmallImageSquaresView$GridAdapter$ItemHolder$$ViewBinder<T extends SmallImageSquaresView.GridAdapter.ItemHolder>
        extends BaseTocView$BaseLockHolder$$ViewBinder<T> {

    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Casting the parent's result to this InnerUnbinder fails with a ClassCastException unless
        // that result comes from the createUnbinder override below.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // A missing id makes findRequiredView throw, and the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.ll_root, "field 'root'");
        target.root = view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_title, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
        target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SmallImageSquaresView.GridAdapter.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The parent runs first so the lock-holder views it bound are cleared as well.
            super.unbind(target);
            target.root = null;
            target.tvName = null;
            target.ivImage = null;
            target.tvSummary = null;
        }
    }
}
