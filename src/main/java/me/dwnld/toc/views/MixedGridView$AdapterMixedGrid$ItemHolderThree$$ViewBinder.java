/*
 * Connects the fields of MixedGridView.AdapterMixedGrid.ItemHolderThree to the views of a row
 * through ButterKnife's Finder. bind first runs the BaseLockHolder binder, which returns the
 * unbinder, then looks up the required root, title, summary, channel and image views of slots 1
 * and 2 under source and stores them in the target. The InnerUnbinder made by createUnbinder later
 * clears the same ten fields, after the parent has cleared its own. Slot 3 fields and the lock
 * badges are not touched here.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class MixedGridView$AdapterMixedGrid$ItemHolderThree$$ViewBinder<T extends MixedGridView.AdapterMixedGrid.ItemHolderThree> extends BaseTocView$BaseLockHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the parent's bind returning the unbinder built by the createUnbinder
        // override below, which is this class's InnerUnbinder.
        MixedGridView$AdapterMixedGrid$ItemHolderThree$$ViewBinder.InnerUnbinder<T> unbinder = ( MixedGridView$AdapterMixedGrid$ItemHolderThree$$ViewBinder.InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // layout used with this holder must contain the ids of both slot 1 and slot 2.
        view = finder.findRequiredView(source, R.id.ll_root1, "field 'root1'");
        // root1 is typed as a plain View, so no castView is needed.
        target.root1 = view;
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvName1'");
        target.tvName1 = finder.castView(view, R.id.tv_title1, "field 'tvName1'");
        view = finder.findRequiredView(source, R.id.tv_summary1, "field 'tvSummary1'");
        target.tvSummary1 = finder.castView(view, R.id.tv_summary1, "field 'tvSummary1'");
        view = finder.findRequiredView(source, R.id.tv_channel1, "field 'tvChannel1'");
        target.tvChannel1 = finder.castView(view, R.id.tv_channel1, "field 'tvChannel1'");
        view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
        target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
        view = finder.findRequiredView(source, R.id.ll_root2, "field 'root2'");
        target.root2 = view;
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvName2'");
        target.tvName2 = finder.castView(view, R.id.tv_title2, "field 'tvName2'");
        view = finder.findRequiredView(source, R.id.tv_summary2, "field 'tvSummary2'");
        target.tvSummary2 = finder.castView(view, R.id.tv_summary2, "field 'tvSummary2'");
        view = finder.findRequiredView(source, R.id.tv_channel2, "field 'tvChannel2'");
        target.tvChannel2 = finder.castView(view, R.id.tv_channel2, "field 'tvChannel2'");
        view = finder.findRequiredView(source, R.id.iv_image2, "field 'ivImage2'");
        target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
        return unbinder;
    }

    /**
     * Overriding this is what makes the parent's bind produce an unbinder that also clears this
     * holder's fields.
     */
    @Override
    protected MixedGridView$AdapterMixedGrid$ItemHolderThree$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new MixedGridView$AdapterMixedGrid$ItemHolderThree$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MixedGridView.AdapterMixedGrid.ItemHolderThree> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The parent's fields are cleared first, then the ten this binder assigned, so unbind
            // releases exactly what bind set.
            super.unbind(target);
            target.root1 = null;
            target.tvName1 = null;
            target.tvSummary1 = null;
            target.tvChannel1 = null;
            target.ivImage1 = null;
            target.root2 = null;
            target.tvName2 = null;
            target.tvSummary2 = null;
            target.tvChannel2 = null;
            target.ivImage2 = null;
        }
    }
}
