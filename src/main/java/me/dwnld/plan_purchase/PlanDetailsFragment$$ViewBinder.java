/*
 * Butter Knife view binder for PlanDetailsFragment: bind finds each required view in source by its
 * resource id, casts it to the field's type and stores it on the target, then returns an unbinder
 * that holds the target. Calling unbind on that unbinder sets the same eight fields back to null
 * and drops the target, so a second call fails.
 */
package me.dwnld.plan_purchase;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class PlanDetailsFragment$$ViewBinder<T extends PlanDetailsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    PlanDetailsFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // layoutPrice is a plain View field, so it takes the found view directly, without the castView
    // step the other fields use.
    view = finder.findRequiredView(source, R.id.priceLayout, "field 'layoutPrice'");
    target.layoutPrice = view;
    view = finder.findRequiredView(source, R.id.tvPriceDollars, "field 'tvPriceDollars'");
    target.tvPriceDollars = finder.castView(view, R.id.tvPriceDollars, "field 'tvPriceDollars'");
    view = finder.findRequiredView(source, R.id.tvPriceCents, "field 'tvPriceCents'");
    target.tvPriceCents = finder.castView(view, R.id.tvPriceCents, "field 'tvPriceCents'");
    view = finder.findRequiredView(source, R.id.tvPlanName, "field 'tvPlanName'");
    target.tvPlanName = finder.castView(view, R.id.tvPlanName, "field 'tvPlanName'");
    view = finder.findRequiredView(source, R.id.tvPurchaseButton, "field 'tvPurchaseButton'");
    target.tvPurchaseButton = finder.castView(view, R.id.tvPurchaseButton, "field 'tvPurchaseButton'");
    view = finder.findRequiredView(source, R.id.tvPlanDescription, "field 'tvPlanDescription'");
    target.tvPlanDescription = finder.castView(view, R.id.tvPlanDescription, "field 'tvPlanDescription'");
    view = finder.findRequiredView(source, R.id.llPlanFeaturesLayout, "field 'planFeaturesLayout'");
    target.planFeaturesLayout = finder.castView(view, R.id.llPlanFeaturesLayout, "field 'planFeaturesLayout'");
    view = finder.findRequiredView(source, R.id.llCommonFeaturesLayout, "field 'commonFeaturesLayout'");
    target.commonFeaturesLayout = finder.castView(view, R.id.llCommonFeaturesLayout, "field 'commonFeaturesLayout'");
    return unbinder;
  }

  /**
   * Kept as a separate protected factory, which lets a subclass return its own InnerUnbinder that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlanDetailsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this guard turns a repeated call into an
      // IllegalStateException instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear every field that bind assigns; a field left out here would keep its view after
     * unbinding.
     */
    protected void unbind(T target) {
      target.layoutPrice = null;
      target.tvPriceDollars = null;
      target.tvPriceCents = null;
      target.tvPlanName = null;
      target.tvPurchaseButton = null;
      target.tvPlanDescription = null;
      target.planFeaturesLayout = null;
      target.commonFeaturesLayout = null;
    }
  }
}
