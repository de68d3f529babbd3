/*
 * Connects the preview image view and title view of a LayoutTypeForViewPagerFragment's layout to
 * its fields, and returns an object that clears them again. bind looks up each view by ID, casts
 * it to the field's type and assigns it. The returned InnerUnbinder nulls the same fields once,
 * and a second unbind call throws.
 */
package me.dwnld.adapters.customize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class LayoutsAdapter$LayoutTypeForViewPagerFragment$$ViewBinder<T extends LayoutsAdapter.LayoutTypeForViewPagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_template_image, "field 'mTemplateImage'");
    target.mTemplateImage = finder.castView(view, R.id.iv_template_image, "field 'mTemplateImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LayoutsAdapter.LayoutTypeForViewPagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so this check makes a repeated unbind fail
      // loudly rather than do nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTemplateImage = null;
      target.mTitle = null;
    }
  }
}
