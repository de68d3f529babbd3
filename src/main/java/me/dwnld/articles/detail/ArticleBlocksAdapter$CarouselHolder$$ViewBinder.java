/*
 * Wires up the related-articles carousel row. bind looks up the pager and its page indicator by id
 * inside the holder's item view, casts each to its field type and stores it, and the returned
 * InnerUnbinder nulls both fields again. Both ids are required, so a layout without either view
 * fails at bind time with an exception from findRequiredView.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleBlocksAdapter$CarouselHolder$$ViewBinder<T extends ArticleBlocksAdapter.CarouselHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.related_articles_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.related_articles_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.related_articles_pager_indicator, "field 'viewPagerIndicator'");
    target.viewPagerIndicator = finder.castView(view, R.id.related_articles_pager_indicator, "field 'viewPagerIndicator'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.CarouselHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewPager = null;
      target.viewPagerIndicator = null;
    }
  }
}
