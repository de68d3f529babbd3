/*
 * Binds three views of the bookmark fragment by resource id and clears them again through an
 * unbinder. bind first obtains the unbinder from createUnbinder so a subclass binder can supply
 * its own type. It then finds each required view in the source and casts it to the field's type.
 * Unbinding nulls the fields and can happen only once.
 */
package me.dwnld.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class BookMarkFragment$$ViewBinder<T extends BookMarkFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the field when the required view cannot be found.
    view = finder.findRequiredView(source, R.id.library_grid, "field 'mBookmarkedArticlesGridView'");
    target.mBookmarkedArticlesGridView = finder.castView(view, R.id.library_grid, "field 'mBookmarkedArticlesGridView'");
    // The progress bar id comes from the publisher R class rather than the app's own R.
    view = finder.findRequiredView(source, me.dwnld.publisher.R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, me.dwnld.publisher.R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_no_articles, "field 'mNoArticlesTextView'");
    target.mNoArticlesTextView = finder.castView(view, R.id.tv_no_articles, "field 'mNoArticlesTextView'");
    return unbinder;
  }

  /**
   * Overridable hook; subclass binders return their own InnerUnbinder so their extra fields are
   * cleared too.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BookMarkFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders override this and call super before nulling their own fields.
     */
    protected void unbind(T target) {
      target.mBookmarkedArticlesGridView = null;
      target.mProgressBar = null;
      target.mNoArticlesTextView = null;
    }
  }
}
