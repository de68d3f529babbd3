/*
 * Binds the title and image views of an album holder to its fields by resource id. The parent
 * binder runs first, so its lock and share views are bound. The matching unbinder clears these two
 * fields after the parent's unbind has run.
 */
package me.dwnld.toc.tocadapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class AlbumAdapter$AlbumAdapterVH$$ViewBinder<T extends AlbumAdapter.AlbumAdapterVH> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast is valid because super.bind returns the object built by createUnbinder below.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view1;
        view1 = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view1, R.id.tv_title, "field 'tvTitle'");
        view1 = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view1, R.id.iv_image, "field 'ivImage'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    public static class InnerUnbinder<T extends AlbumAdapter.AlbumAdapterVH> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            // Nulling the fields releases the views held by the recycled holder once it is
            // unbound.
            target.tvTitle = null;
            target.ivImage = null;
        }
    }
}
