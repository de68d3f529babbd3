/*
 * Butter Knife binder for SettingsView. bind creates an unbinder, then looks up the left menu,
 * customize and publish views and assigns them to the view's fields, failing through the finder if
 * any is absent. The returned InnerUnbinder clears those fields once; a second unbind throws
 * because target is nulled after the first.
 */
package me.dwnld.toc.views;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class SettingsView$$ViewBinder<T extends SettingsView> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_menu, "field 'mLeftMenuButton'");
    target.mLeftMenuButton = finder.castView(view, R.id.iv_left_menu, "field 'mLeftMenuButton'");
    view = finder.findRequiredView(source, R.id.iv_customize, "field 'mCustomizeButton'");
    target.mCustomizeButton = finder.castView(view, R.id.iv_customize, "field 'mCustomizeButton'");
    view = finder.findRequiredView(source, R.id.publishButton, "field 'mSaveAndContinueButton'");
    target.mSaveAndContinueButton = finder.castView(view, R.id.publishButton, "field 'mSaveAndContinueButton'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingsView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders override this and call super before clearing their own fields.
     */
    protected void unbind(T target) {
      target.mLeftMenuButton = null;
      target.mCustomizeButton = null;
      target.mSaveAndContinueButton = null;
    }
  }
}
