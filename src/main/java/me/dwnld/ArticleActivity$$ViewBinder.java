/*
 * Binds the settings panel, article pager and publish progress bar of an ArticleActivity after the
 * superclass binder has bound its own views, and on unbind clears the same three fields after the
 * superclass clears its own. Each view is looked up with findRequiredView, so a layout lacking any
 * of these ids fails at bind time with the quoted field name in the message.
 */
package me.dwnld;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.toc.views.SettingsView;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> extends AbstractArticleOwnerActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.settingsView, "field 'mSettingsView'");
    target.mSettingsView = finder.castView(view, R.id.settingsView, "field 'mSettingsView'");
    view = finder.findRequiredView(source, R.id.activityArticlesViewPager, "field 'vpArticles'");
    target.vpArticles = finder.castView(view, R.id.activityArticlesViewPager, "field 'vpArticles'");
    view = finder.findRequiredView(source, R.id.progress_publish, "field 'pbPublishProgress'");
    target.pbPublishProgress = finder.castView(view, R.id.progress_publish, "field 'pbPublishProgress'");
    return unbinder;
  }

  /**
   * Supplies this subclass as the unbinder, so the unbind that follows also nulls the three fields
   * bound here.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleActivity> extends AbstractArticleOwnerActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mSettingsView = null;
      target.vpArticles = null;
      target.pbPublishProgress = null;
    }
  }
}
