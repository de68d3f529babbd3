/*
 * Fills a menu row's view holder: bind finds the icon, label and selection carat by id in source,
 * casts each to the holder's field type, and returns an unbinder. That unbinder nulls the three
 * fields once and throws if unbind is called again.
 */
package me.dwnld.menus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class LeftMenuItemRecyclerAdapter$LeftMenuItemViewHolder$$ViewBinder<T extends me.dwnld.menus.LeftMenuItemRecyclerAdapter.LeftMenuItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.menuItemIcon, "field 'menuItemIcon'");
    target.menuItemIcon = finder.castView(view, R.id.menuItemIcon, "field 'menuItemIcon'");
    // The label field is filled from the menuItemName id, so field and id names differ here.
    view = finder.findRequiredView(source, R.id.menuItemName, "field 'menuItemText'");
    target.menuItemText = finder.castView(view, R.id.menuItemName, "field 'menuItemText'");
    view = finder.findRequiredView(source, R.id.selectionCarat, "field 'selectionCarat'");
    target.selectionCarat = finder.castView(view, R.id.selectionCarat, "field 'selectionCarat'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends me.dwnld.menus.LeftMenuItemRecyclerAdapter.LeftMenuItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * bind sets no listeners, so unbinding only clears fields; the row's click listener, set by
     * the holder itself, stays in place.
     */
    protected void unbind(T target) {
      target.menuItemIcon = null;
      target.menuItemText = null;
      target.selectionCarat = null;
    }
  }
}
