/*
 * Butter Knife view binder for ArticleFragment. bind finds the three views by id in the source,
 * casts each to its field type and stores it in the fragment, then returns an unbinder that nulls
 * those fields again. Unbinding works once; a second call throws.
 */
package me.dwnld.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.view.EngagementBarLayout;
import me.dwnld.view.ParallaxRecyclerView;

public class ArticleFragment$$ViewBinder<T extends me.dwnld.fragments.ArticleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent and castView fails when the type differs; the
    // quoted field name identifies the field in that error.
    view = (View) finder.findRequiredView(source, R.id.rv_article_blocks, "field 'rvArticleBlocks'");
    target.rvArticleBlocks = (ParallaxRecyclerView) finder.castView(view, R.id.rv_article_blocks, "field 'rvArticleBlocks'");
    view = (View) finder.findRequiredView(source, R.id.articleProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.articleProgressBar, "field 'mProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.engagementBar, "field 'mEngagementBarLayout'");
    target.mEngagementBarLayout = (EngagementBarLayout) finder.castView(view, R.id.engagementBar, "field 'mEngagementBarLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends me.dwnld.fragments.ArticleFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a repeat call throw instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvArticleBlocks = null;
      target.mProgressBar = null;
      target.mEngagementBarLayout = null;
    }
  }
}
