/*
 * Extends the single-image binder with the gallery pager and page indicator. The chain of super
 * calls binds the thumbnail fields, then the title, then these two views. Unbinding clears them in
 * the same order through the chained InnerUnbinder classes.
 */
package me.dwnld.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class FragmentArticleAnimatedImageGallery$$ViewBinder<T extends FragmentArticleAnimatedImageGallery> extends FragmentArticleAnimatedImage$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only because createUnbinder below returns this class's InnerUnbinder and the
    // parent chain obtains its unbinder through that hook.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.vp_gallery, "field 'vpGallery'");
    target.vpGallery = finder.castView(view, R.id.vp_gallery, "field 'vpGallery'");
    // Despite the field name, the bound view is a TextView with id tv_indicator.
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'cpGalleryPagerIndicator'");
    target.cpGalleryPagerIndicator = finder.castView(view, R.id.tv_indicator, "field 'cpGalleryPagerIndicator'");
    return unbinder;
  }

  /**
   * Ensures the gallery fields are cleared along with the inherited ones.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentArticleAnimatedImageGallery> extends FragmentArticleAnimatedImage$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Inherited fields are cleared first, then the pager and indicator.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.vpGallery = null;
      target.cpGalleryPagerIndicator = null;
    }
  }
}
