/*
 * Extends the thumbnail binder with the title text view. The parent's bind runs first and binds
 * the inherited fields; this class then binds tvTitle. Unbinding clears the parent's fields first,
 * then tvTitle.
 */
package me.dwnld.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class FragmentArticleAnimatedImage$$ViewBinder<T extends FragmentArticleAnimatedImage> extends FragmentArticleAnimatedThumbnail$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast requires the parent's bind to get its unbinder through createUnbinder, which this
    // class overrides below to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  /**
   * Without this override, the parent would return its own unbinder type, the cast above would
   * fail and tvTitle would never be cleared.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentArticleAnimatedImage> extends FragmentArticleAnimatedThumbnail$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are cleared first, then this class's title field.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
    }
  }
}
