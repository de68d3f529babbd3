/*
 * Connects a DwnldVideoWidget's views to its fields and wires the play button to onPlayClicked; it
 * can also undo that connection. bind looks up each view by id in source through the Finder, using
 * findRequiredView, which fails when a view is absent. It casts each view to its field type and
 * stores it on the target. The play button view is also kept on the unbinder so its listener can
 * be removed later. InnerUnbinder holds the target until unbind, which clears each field, removes
 * the listener and drops the target.
 */
package me.dwnld.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

// Generated code from Butter Knife. Do not modify!
public class DwnldVideoWidget$$ViewBinder<T extends DwnldVideoWidget> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the play button view can be recorded on it as binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.videoWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.videoWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.playVideoButton, "field 'mPlayVideoButton' and method 'onPlayClicked'");
    target.mPlayVideoButton = finder.castView(view, R.id.playVideoButton, "field 'mPlayVideoButton'");
    unbinder.playVideoButtonView = view;
    // The debouncing listener keeps a burst of rapid taps from calling onPlayClicked more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.videoLoadingPb, "field 'mVideoLoadingPb'");
    target.mVideoLoadingPb = finder.castView(view, R.id.videoLoadingPb, "field 'mVideoLoadingPb'");
    view = finder.findRequiredView(source, R.id.videoThumbnail, "field 'mVideoThumbnail'");
    target.mVideoThumbnail = finder.castView(view, R.id.videoThumbnail, "field 'mVideoThumbnail'");
    view = finder.findRequiredView(source, R.id.videoViewWrapper, "field 'mVideoViewWrapper'");
    target.mVideoViewWrapper = finder.castView(view, R.id.videoViewWrapper, "field 'mVideoViewWrapper'");
    return unbinder;
  }

  /**
   * This is protected so that a binder for a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DwnldVideoWidget> implements Unbinder {
    private T target;

    View playVideoButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is set to null after the first unbind, a second call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mVideoView = null;
      target.mWebView = null;

      // The listener is removed through the saved view reference, since the field that points to
      // the same view is about to be set to null.
      playVideoButtonView.setOnClickListener(null);
      target.mPlayVideoButton = null;

      target.mVideoLoadingPb = null;
      target.mVideoThumbnail = null;
      target.mVideoViewWrapper = null;
    }
  }
}
