/*
 * Binds a font preview page: the sub-headline, headline and body text views are found by required
 * id, cast and assigned to the fragment, and the returned unbinder nulls all three fields.
 */
package me.dwnld.adapters.customize;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class FontsAdapter$FontTypeExpendsFragment$$ViewBinder<T extends FontsAdapter.FontTypeExpendsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required; if an id is missing from the layout, findRequiredView fails before
    // the later fields are assigned.
    view = finder.findRequiredView(source, R.id.tv_sub_headline, "field 'mSubHeadline'");
    target.mSubHeadline = finder.castView(view, R.id.tv_sub_headline, "field 'mSubHeadline'");
    view = finder.findRequiredView(source, R.id.tv_headline, "field 'tvHeadline'");
    target.tvHeadline = finder.castView(view, R.id.tv_headline, "field 'tvHeadline'");
    view = finder.findRequiredView(source, R.id.tv_body, "field 'tvBody'");
    target.tvBody = finder.castView(view, R.id.tv_body, "field 'tvBody'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FontsAdapter.FontTypeExpendsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws IllegalStateException, because target is cleared after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the three view references, so the fragment no longer holds the views after unbinding.
     */
    protected void unbind(T target) {
      target.mSubHeadline = null;
      target.tvHeadline = null;
      target.tvBody = null;
    }
  }
}
