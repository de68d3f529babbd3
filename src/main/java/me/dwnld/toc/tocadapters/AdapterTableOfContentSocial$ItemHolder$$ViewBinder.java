/*
 * Binds the four row views of the social list holder to its fields by resource id. The parent
 * binder runs first and binds its own views. The matching unbinder clears these fields after the
 * parent's unbind has run, so binding and unbinding mirror each other.
 */
package me.dwnld.toc.tocadapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class AdapterTableOfContentSocial$ItemHolder$$ViewBinder<T extends AdapterTableOfContentSocial.ItemHolder> extends BaseLockHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // super.bind has to run first so the parent's lock views are bound. What it returns is the
    // object built by createUnbinder below, which is why the cast to InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view1;
    // findRequiredView fails when the id is missing from the inflated row. root stays a plain
    // View, so it needs no castView.
    view1 = finder.findRequiredView(source, R.id.ll_root, "field 'root'");
    target.root = view1;
    view1 = finder.findRequiredView(source, R.id.tv_title, "field 'tvName'");
    target.tvName = finder.castView(view1, R.id.tv_title, "field 'tvName'");
    view1 = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = finder.castView(view1, R.id.tv_summary, "field 'tvSummary'");
    view1 = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view1, R.id.iv_image, "field 'ivImage'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AdapterTableOfContentSocial.ItemHolder> extends BaseLockHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Nulling the fields stops the holder from keeping the row's views alive after unbind.
      target.root = null;
      target.tvName = null;
      target.tvSummary = null;
      target.ivImage = null;
    }
  }
}
