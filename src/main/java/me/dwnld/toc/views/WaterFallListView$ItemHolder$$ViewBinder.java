/*
 * Copies the four row views of a waterfall item holder from an inflated row into the holder's
 * fields, after the parent binder has bound its lock-holder fields. It returns an unbinder that
 * clears those fields again, parent fields first.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class WaterFallListView$ItemHolder$$ViewBinder<T extends WaterFallListView.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast succeeds only if the parent's bind returns an InnerUnbinder, so the parent's result
    // must keep matching the type that createUnbinder below builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the row has no view with this id, and the quoted field name
    // appears in that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_title, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_channel, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, R.id.tv_channel, "field 'tvChannel'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WaterFallListView.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's fields are cleared first, then these four, so the holder keeps no reference
      // to the row's views.
      super.unbind(target);

      target.root = null;
      target.tvName = null;
      target.tvChannel = null;
      target.ivImage = null;
    }
  }
}
