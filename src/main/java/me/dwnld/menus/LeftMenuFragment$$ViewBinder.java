/*
 * Connects a LeftMenuFragment to its layout. bind looks up each required view by id in source,
 * casts it into the matching fragment field, and hooks a debounced click on the logout wrapper to
 * onLogout. The returned unbinder keeps the target and that wrapper view, so unbind can null the
 * fields and remove the listener; it works once per bind.
 */
package me.dwnld.menus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class LeftMenuFragment$$ViewBinder<T extends me.dwnld.menus.LeftMenuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so the logout wrapper can be stored on it as soon as it is found;
    // createUnbinder is the overridable hook that builds it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted string only names
    // the field or method that needed it in that error; castView then converts to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.leftMenuItemsRecyclerView, "field 'mMenuItemsRecyclerView'");
    target.mMenuItemsRecyclerView = finder.castView(view, R.id.leftMenuItemsRecyclerView, "field 'mMenuItemsRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_app_logo, "field 'mAppLogo'");
    target.mAppLogo = finder.castView(view, R.id.iv_app_logo, "field 'mAppLogo'");
    view = finder.findRequiredView(source, R.id.iv_log_out, "field 'mLogoutIcon'");
    target.mLogoutIcon = finder.castView(view, R.id.iv_log_out, "field 'mLogoutIcon'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'mAppName'");
    target.mAppName = finder.castView(view, R.id.tv_app_name, "field 'mAppName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.tv_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mStatusIcon'");
    target.mStatusIcon = finder.castView(view, R.id.iv_status, "field 'mStatusIcon'");
    // Both divider fields are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.dividerOne, "field 'mDividerOne'");
    target.mDividerOne = view;
    view = finder.findRequiredView(source, R.id.dividerTwo, "field 'mDividerTwo'");
    target.mDividerTwo = view;
    view = finder.findRequiredView(source, R.id.logoutWrapper, "method 'onLogout'");
    unbinder.logoutWrapperView = view;
    // A debouncing listener drops repeat taps that arrive in quick succession, so a fast double
    // tap reaches onLogout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLogout();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends me.dwnld.menus.LeftMenuFragment> implements Unbinder {
    private T target;

    View logoutWrapperView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching the fragment again; target is set to null after
      // clearing to mark that state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMenuItemsRecyclerView = null;
      target.mAppLogo = null;
      target.mLogoutIcon = null;
      target.mAppName = null;
      target.mStatus = null;
      target.mStatusIcon = null;
      target.mDividerOne = null;
      target.mDividerTwo = null;

      // The wrapper is held by the unbinder rather than the fragment, so its listener is cleared
      // here, which also drops the anonymous listener's reference to target.
      logoutWrapperView.setOnClickListener(null);
    }
  }
}
