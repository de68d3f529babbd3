/*
 * Binds the read-more row's divider, kept as a plain View, and its TextView label, then returns an
 * unbinder that nulls both. Both lookups are required.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleBlocksAdapter$ReadMoreListItemHolder$$ViewBinder<T extends ArticleBlocksAdapter.ReadMoreListItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The divider needs no cast because its field is a View; the holder only sets its background
    // color.
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.read_more, "field 'readMoreTextView'");
    target.readMoreTextView = finder.castView(view, R.id.read_more, "field 'readMoreTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the holder only until unbind, after which the holder is no longer reachable from the
   * unbinder.
   */
  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.ReadMoreListItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the cleared target makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewDivider = null;
      target.readMoreTextView = null;
    }
  }
}
