/*
 * Binds the five widget views of an AudioWidgetController from a view hierarchy into its
 * package-visible fields, and returns an unbinder that later clears them. Each view is looked up
 * by id along with a description naming the field, then cast to that field's type. The returned
 * InnerUnbinder holds the target until unbind is called.
 */
package me.dwnld.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class AudioWidgetController$$ViewBinder<T extends AudioWidgetController> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: when the id is absent, the finder reports the failure using the "field
    // 'title'" text rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'playButton'");
    target.playButton = finder.castView(view, R.id.iv_play, "field 'playButton'");
    view = finder.findRequiredView(source, R.id.iv_sound_logo, "field 'soundLogo'");
    target.soundLogo = finder.castView(view, R.id.iv_sound_logo, "field 'soundLogo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Clears the bound view fields of the target. */
  protected static class InnerUnbinder<T extends AudioWidgetController> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works once. The target is cleared after its fields are nulled, so a second call
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.name = null;
      target.image = null;
      target.playButton = null;
      target.soundLogo = null;
    }
  }
}
