/*
 * Looks up the web player's views by id, assigns them to the activity's fields, and sets those
 * fields back to null on unbind.
 */
package me.dwnld.audioplayback;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class AudioWebPlayerActivity$$ViewBinder<T extends AudioWebPlayerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.audioWebView, "field 'mAudioWebView'");
    target.mAudioWebView = finder.castView(view, R.id.audioWebView, "field 'mAudioWebView'");
    view = finder.findRequiredView(source, R.id.playerLoadingPb, "field 'mLoadingProgress'");
    // The loading indicator is held as a plain View, so no cast is needed.
    target.mLoadingProgress = view;
    view = finder.findRequiredView(source, R.id.webview_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.webview_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.webview_toolbar_title, "field 'mToolbarTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AudioWebPlayerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target makes the unbinder single-use; calling unbind again throws.
      target = null;
    }

    /**
     * After this runs the activity's view fields are null, which is why the activity's
     * WebViewClient checks them for null before using them.
     */
    protected void unbind(T target) {
      target.mAudioWebView = null;
      target.mLoadingProgress = null;
      target.mToolbar = null;
      target.mToolbarTitle = null;
    }
  }
}
