/*
 * Binds the inverse side-image row's image, title and share/like bar views onto its holder after
 * the base lock-holder binder has run. Unbinding calls the base step and then nulls these three
 * fields. The share/like bar is bound into the field declared on this holder class.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.toc.tocadapters.BaseLockRecyclerViewHolder$$ViewBinder;
import me.dwnld.view.ShareLikeView;

public class InverseSideImageWithTextView$InverseSideImageWithTextViewAdapter$InverseVH$$ViewBinder<T extends InverseSideImageWithTextView.InverseSideImageWithTextViewAdapter.InverseVH> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast depends on createUnbinder returning this class's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // The tv_title id is bound to tvName. findRequiredView fails with the given description if
        // any of these ids is missing from the row layout.
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_title, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.shareLikeLayout, "field 'shareLikeLayout'");
        target.shareLikeLayout = finder.castView(view, R.id.shareLikeLayout, "field 'shareLikeLayout'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends InverseSideImageWithTextView.InverseSideImageWithTextViewAdapter.InverseVH> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            target.ivImage = null;
            target.tvName = null;
            target.shareLikeLayout = null;
        }
    }
}
