/*
 * Connects the views of one ArticleCards2VH card to its fields, on top of what the
 * BaseLockRecyclerViewHolder binder already binds. bind first lets the base class bind its own
 * fields, then finds and casts four views by id. The matching unbinder clears the base fields
 * first and then these four.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.toc.tocadapters.BaseLockRecyclerViewHolder$$ViewBinder;

public class ArticleCards2View$ArticleCards2VH$$ViewBinder<T extends ArticleCards2View.ArticleCards2VH> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the base bind to return the unbinder from createUnbinder, which this class
    // overrides to build its own InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the layout has no view with this id, so each of these four ids
    // must exist in the card layout.
    view = finder.findRequiredView(source, R.id.articleTitle, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.articleTitle, "field 'articleTitle'");
    view = finder.findRequiredView(source, R.id.channelName, "field 'channelName'");
    target.channelName = finder.castView(view, R.id.channelName, "field 'channelName'");
    view = finder.findRequiredView(source, R.id.articleBody, "field 'articleBody'");
    target.articleBody = finder.castView(view, R.id.articleBody, "field 'articleBody'");
    // The image view id differs from the field name: iv_article_image fills articleImage.
    view = finder.findRequiredView(source, R.id.iv_article_image, "field 'articleImage'");
    target.articleImage = finder.castView(view, R.id.iv_article_image, "field 'articleImage'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArticleCards2View.ArticleCards2VH> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base fields are cleared first, then this holder's four views, so the holder keeps no
     * view references after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.articleTitle = null;
      target.channelName = null;
      target.articleBody = null;
      target.articleImage = null;
    }
  }
}
