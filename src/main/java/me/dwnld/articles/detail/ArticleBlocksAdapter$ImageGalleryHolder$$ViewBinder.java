/*
 * Binds the image gallery row. After the parent binder sets ivImage, the gallery pager and its
 * text page indicator are looked up by id and stored, and the returned unbinder clears all three
 * fields. The pager is stored as ViewPager and the indicator as AutoLoadTextView, so the views
 * under those ids must be of those types or castView throws.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class ArticleBlocksAdapter$ImageGalleryHolder$$ViewBinder<T extends ArticleBlocksAdapter.ImageGalleryHolder> extends ArticleBlocksAdapter$CommonHolderWithImage$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.vp_gallery, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_gallery, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, R.id.tv_indicator, "field 'pageIndicator'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.ImageGalleryHolder> extends ArticleBlocksAdapter$CommonHolderWithImage$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.viewPager = null;
      target.pageIndicator = null;
    }
  }
}
