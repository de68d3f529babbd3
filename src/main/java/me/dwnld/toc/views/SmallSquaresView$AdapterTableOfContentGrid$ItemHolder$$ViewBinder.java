/*
 * Attaches the first two article slots of a small-squares row, with root, title and image for
 * each, to its holder, and clears them on unbind. bind resolves the parent lock-holder views
 * first, then these six ids. The third slot used on tablets is not handled here and is looked up
 * by id in getView. InnerUnbinder.unbind nulls exactly the fields bind set, after the parent
 * unbind.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

/**
 * Butter Knife view binder for {@link SmallSquaresView.AdapterTableOfContentGrid.ItemHolder}.
 */

public class SmallSquaresView$AdapterTableOfContentGrid$ItemHolder$$ViewBinder<T extends SmallSquaresView.AdapterTableOfContentGrid.ItemHolder>
        extends BaseTocView$BaseLockHolder$$ViewBinder<T> {

    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Casting the parent's result to this InnerUnbinder fails with a ClassCastException unless
        // that result comes from the createUnbinder override below.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // Each id is required, so a layout lacking one makes findRequiredView throw with the
        // quoted field name.
        view = finder.findRequiredView(source, R.id.ll_root1, "field 'root1'");
        target.root1 = view;
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvName1'");
        target.tvName1 = finder.castView(view, R.id.tv_title1, "field 'tvName1'");
        view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
        target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
        view = finder.findRequiredView(source, R.id.ll_root2, "field 'root2'");
        target.root2 = view;
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvName2'");
        target.tvName2 = finder.castView(view, R.id.tv_title2, "field 'tvName2'");
        view = finder.findRequiredView(source, R.id.iv_image2, "field 'ivImage2'");
        target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SmallSquaresView.AdapterTableOfContentGrid.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.root1 = null;
            target.tvName1 = null;
            target.ivImage1 = null;
            target.root2 = null;
            target.tvName2 = null;
            target.ivImage2 = null;
        }
    }
}
