/*
 * Binds the four article card views (image, channel name, title and summary) onto an
 * ArticleViewHolder by resource id, after the base lock holder binder has bound its own views.
 * unbind reverses it: the base unbinder runs first, then the same four fields are set to null.
 */
package me.dwnld.toc.tocadapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class ExpandableCategoriesOneRecyclerAdapter$ArticlesHorizontalRecyclerViewAdapter$ArticleViewHolder$$ViewBinder<T extends ExpandableCategoriesOneRecyclerAdapter.ArticlesHorizontalRecyclerViewAdapter.ArticleViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on the base bind obtaining its unbinder from the createUnbinder override
    // below, which returns this subclass.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view1;
    // findRequiredView throws, naming the quoted field, if the id is absent from the source view,
    // and castView does the same if the found view is not the declared widget type.
    view1 = finder.findRequiredView(source, R.id.expandable_one_article_image, "field 'articleImage'");
    target.articleImage = (ImageView) finder.castView(view1, R.id.expandable_one_article_image, "field 'articleImage'");
    view1 = finder.findRequiredView(source, R.id.expandable_one_article_channel_name, "field 'articleChannelName'");
    target.articleChannelName = (AutoLoadTextView) finder.castView(view1, R.id.expandable_one_article_channel_name, "field 'articleChannelName'");
    view1 = finder.findRequiredView(source, R.id.expandable_one_article_title, "field 'articleTitle'");
    target.articleTitle = (AutoLoadTextView) finder.castView(view1, R.id.expandable_one_article_title, "field 'articleTitle'");
    view1 = finder.findRequiredView(source, R.id.expandable_one_article_summary, "field 'articleSummary'");
    target.articleSummary = (AutoLoadTextView) finder.castView(view1, R.id.expandable_one_article_summary, "field 'articleSummary'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExpandableCategoriesOneRecyclerAdapter.ArticlesHorizontalRecyclerViewAdapter.ArticleViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Nulling the four card views lets the holder drop its references to them once unbound.
      target.articleImage = null;
      target.articleChannelName = null;
      target.articleTitle = null;
      target.articleSummary = null;
    }
  }
}
