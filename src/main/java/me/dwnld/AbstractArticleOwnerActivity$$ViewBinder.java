/*
 * Butter Knife binder that looks up the required audio_player view, casts it into the activity's
 * mInAppAudioPlayer field and returns an unbinder that later sets that field back to null. The
 * unbinder keeps the target until unbind runs, then drops it.
 */
package me.dwnld;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.audioplayback.InAppAudioPlayer;

public class AbstractArticleOwnerActivity$$ViewBinder<T extends AbstractArticleOwnerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.audio_player, "field 'mInAppAudioPlayer'");
    target.mInAppAudioPlayer = finder.castView(view, R.id.audio_player, "field 'mInAppAudioPlayer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AbstractArticleOwnerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds the target already null and throws, so each unbinder is good
      // for exactly one call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mInAppAudioPlayer = null;
    }
  }
}
