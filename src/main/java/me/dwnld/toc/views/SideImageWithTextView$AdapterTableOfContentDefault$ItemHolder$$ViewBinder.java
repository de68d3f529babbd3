/*
 * Butter Knife binder for the side-image table-of-contents row holder. bind lets the lock holder
 * binder attach its views first, then assigns the title, channel and image views to tvName,
 * tvChannel and ivImage. The nested unbinder runs the parent's clearing before nulling these three
 * fields.
 */
package me.dwnld.toc.views;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class SideImageWithTextView$AdapterTableOfContentDefault$ItemHolder$$ViewBinder<T extends SideImageWithTextView.AdapterTableOfContentDefault.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Casting to this class's InnerUnbinder works because createUnbinder is overridden below and
    // the parent's bind is expected to create its unbinder through it.
    SideImageWithTextView$AdapterTableOfContentDefault$ItemHolder$$ViewBinder.InnerUnbinder unbinder = (SideImageWithTextView$AdapterTableOfContentDefault$ItemHolder$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each findRequiredView fails with the given field description if the row layout lacks that
    // id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_title, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_channel, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, R.id.tv_channel, "field 'tvChannel'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    return unbinder;
  }

  @Override
  protected SideImageWithTextView$AdapterTableOfContentDefault$ItemHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new SideImageWithTextView$AdapterTableOfContentDefault$ItemHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SideImageWithTextView.AdapterTableOfContentDefault.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    @CallSuper
    protected void unbind(T target) {
      // Parent fields are cleared first, in the same order used by bind.
      super.unbind(target);
      target.tvName = null;
      target.tvChannel = null;
      target.ivImage = null;
    }
  }
}
