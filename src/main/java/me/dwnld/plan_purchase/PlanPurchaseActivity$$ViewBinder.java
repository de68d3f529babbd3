/*
 * Copies the activity's view pager, page indicator and toolbar out of a view hierarchy into its
 * package-visible fields. It returns an unbinder that later sets those same three fields back to
 * null. Each view is found by id and then cast to the field's type; the quoted field name only
 * labels the message when the lookup or the cast fails.
 */
package me.dwnld.plan_purchase;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator;

public class PlanPurchaseActivity$$ViewBinder<T extends PlanPurchaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.purchaseViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.purchaseViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.purchaseVpIndicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, R.id.purchaseVpIndicator, "field 'pageIndicator'");
    view = finder.findRequiredView(source, R.id.planPurchaseToolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.planPurchaseToolbar, "field 'toolbar'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears fields of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlanPurchaseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference acts as a once-only flag: the first unbind nulls it, so a second call
      // throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned, so the activity keeps no references to
     * its views after unbinding.
     */
    protected void unbind(T target) {
      target.viewPager = null;
      target.pageIndicator = null;
      target.toolbar = null;
    }
  }
}
