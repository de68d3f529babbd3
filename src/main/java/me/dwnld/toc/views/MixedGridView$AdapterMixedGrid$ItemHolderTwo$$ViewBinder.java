/*
 * Connects the slot 1 fields of MixedGridView.AdapterMixedGrid.ItemHolderTwo to a row's views
 * through ButterKnife's Finder, after the BaseLockHolder binder has bound its own fields and
 * supplied the unbinder. Its InnerUnbinder clears those five fields after the parent's unbind.
 * Slot 2 fields and lockArticleAdditional are assigned by hand in getView on tablets, and are
 * neither bound nor cleared here.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class MixedGridView$AdapterMixedGrid$ItemHolderTwo$$ViewBinder<T extends MixedGridView.AdapterMixedGrid.ItemHolderTwo> extends BaseTocView$BaseLockHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MixedGridView$AdapterMixedGrid$ItemHolderTwo$$ViewBinder.InnerUnbinder<T> unbinder = (MixedGridView$AdapterMixedGrid$ItemHolderTwo$$ViewBinder.InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // Only slot 1 ids are required, so both the phone card layout and the tablet two-column
        // layout can back this holder as long as each contains them.
        view = finder.findRequiredView(source, R.id.ll_root1, "field 'root1'");
        target.root1 = view;
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvName1'");
        target.tvName1 = finder.castView(view, R.id.tv_title1, "field 'tvName1'");
        view = finder.findRequiredView(source, R.id.tv_summary1, "field 'tvSummary1'");
        target.tvSummary1 = finder.castView(view, R.id.tv_summary1, "field 'tvSummary1'");
        view = finder.findRequiredView(source, R.id.tv_channel1, "field 'tvChannel1'");
        target.tvChannel1 = finder.castView(view, R.id.tv_channel1, "field 'tvChannel1'");
        view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
        target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MixedGridView.AdapterMixedGrid.ItemHolderTwo> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Parent fields are released before this holder's five, mirroring the order bind
            // assigns them.
            super.unbind(target);
            target.root1 = null;
            target.tvName1 = null;
            target.tvSummary1 = null;
            target.tvChannel1 = null;
            target.ivImage1 = null;
        }
    }
}
