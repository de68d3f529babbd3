/*
 * Finds the tv_body view of a ButtonHolder, stores it in the holder's tvBody field and returns an
 * Unbinder that later sets that field back to null. findRequiredView throws when the id is missing
 * from the item view, so the button layout must contain tv_body.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleBlocksAdapter$ButtonHolder$$ViewBinder<T extends ArticleBlocksAdapter.ButtonHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_body, "field 'tvBody'");
    target.tvBody = finder.castView(view, R.id.tv_body, "field 'tvBody'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.ButtonHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already cleared and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvBody = null;
    }
  }
}
