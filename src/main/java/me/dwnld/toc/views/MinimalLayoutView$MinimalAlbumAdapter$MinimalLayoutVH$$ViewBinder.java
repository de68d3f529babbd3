/*
 * Butter Knife binding for the minimal album card holder. bind lets the album holder binder attach
 * its views first, then looks up the summary text view and assigns it to articleSummary. The
 * nested unbinder reverses this by clearing the parent's fields and then articleSummary.
 */
package me.dwnld.toc.views;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.toc.tocadapters.AlbumAdapter$AlbumAdapterVH$$ViewBinder;

public class MinimalLayoutView$MinimalAlbumAdapter$MinimalLayoutVH$$ViewBinder<T extends MinimalLayoutView.MinimalAlbumAdapter.MinimalLayoutVH> extends AlbumAdapter$AlbumAdapterVH$$ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on the parent's bind building its unbinder through createUnbinder, which
    // this class overrides to return its own InnerUnbinder.
    MinimalLayoutView$MinimalAlbumAdapter$MinimalLayoutVH$$ViewBinder.InnerUnbinder unbinder = (MinimalLayoutView$MinimalAlbumAdapter$MinimalLayoutVH$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'articleSummary'");
    target.articleSummary = finder.castView(view, R.id.tv_summary, "field 'articleSummary'");
    return unbinder;
  }

  @Override
  protected MinimalLayoutView$MinimalAlbumAdapter$MinimalLayoutVH$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new MinimalLayoutView$MinimalAlbumAdapter$MinimalLayoutVH$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MinimalLayoutView.MinimalAlbumAdapter.MinimalLayoutVH> extends AlbumAdapter$AlbumAdapterVH$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    @CallSuper
    protected void unbind(T target) {
      super.unbind(target);
      // Cleared after super.unbind so the holder keeps no reference to the summary view once
      // unbound.
      target.articleSummary = null;
    }
  }
}
