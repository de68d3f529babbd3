/*
 * Binds a SearchVH's image view and its description and title text views by finding each required
 * view by id in the source and casting it to the field's type. The returned unbinder keeps the
 * holder and, on unbind, sets all three fields back to null. A second unbind throws because the
 * stored target is cleared after the first one.
 */
package me.dwnld.articles;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class SearchVH$$ViewBinder<T extends SearchVH> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, so it refers to the same holder whose fields are
    // assigned here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_article_image, "field 'articleImage'");
    target.articleImage = finder.castView(view, R.id.iv_article_image, "field 'articleImage'");
    view = finder.findRequiredView(source, R.id.tv_article_desc, "field 'articleDesc'");
    target.articleDesc = finder.castView(view, R.id.tv_article_desc, "field 'articleDesc'");
    view = finder.findRequiredView(source, R.id.tv_article_title, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.tv_article_title, "field 'articleTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice is rejected; the null target marks bindings already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind assigns.
     */
    protected void unbind(T target) {
      target.articleImage = null;
      target.articleDesc = null;
      target.articleTitle = null;
    }
  }
}
