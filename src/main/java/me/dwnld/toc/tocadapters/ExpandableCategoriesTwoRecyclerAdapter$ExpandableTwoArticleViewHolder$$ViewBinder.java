/*
 * Attaches the four article-row views of an ExpandableTwoArticleViewHolder and detaches them
 * again. bind first runs the base binder, which handles the views shared with
 * BaseLockRecyclerViewHolder, then looks up each view by id in source and casts it to the field's
 * type. The cast of the base result to InnerUnbinder relies on the base bind returning the object
 * that createUnbinder builds here. Unbinding runs the base step first and then nulls the same four
 * fields.
 */
package me.dwnld.toc.tocadapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class ExpandableCategoriesTwoRecyclerAdapter$ExpandableTwoArticleViewHolder$$ViewBinder<T extends ExpandableCategoriesTwoRecyclerAdapter.ExpandableTwoArticleViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Base fields are bound before this class's fields, and the returned unbinder also clears them
    // later.
    InnerUnbinder<T> unbinder =  (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source; the quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.expandable_two_article_image_view, "field 'articleImageView'");
    target.articleImageView = finder.castView(view, R.id.expandable_two_article_image_view, "field 'articleImageView'");
    view = finder.findRequiredView(source, R.id.expandable_two_article_title, "field 'articleTitleTextView'");
    target.articleTitleTextView = finder.castView(view, R.id.expandable_two_article_title, "field 'articleTitleTextView'");
    view = finder.findRequiredView(source, R.id.expandable_two_article_title_wrapper, "field 'articleTitleTextViewWrapper'");
    // The wrapper field is a plain View, so it needs no cast.
    target.articleTitleTextViewWrapper = view;
    view = finder.findRequiredView(source, R.id.expandable_two_article_title_when_no_image, "field 'getArticleTitleTextViewWhenNoImage'");
    target.getArticleTitleTextViewWhenNoImage = finder.castView(view, R.id.expandable_two_article_title_when_no_image, "field 'getArticleTitleTextViewWhenNoImage'");

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExpandableCategoriesTwoRecyclerAdapter.ExpandableTwoArticleViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Clears the base holder's fields before this holder's own fields.
      super.unbind(target);

      target.articleImageView = null;
      target.articleTitleTextView = null;
      target.articleTitleTextViewWrapper = null;
      target.getArticleTitleTextViewWhenNoImage = null;
    }
  }
}
