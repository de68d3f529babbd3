/*
 * Binds the fragment's container and image views by looking each up by id in the given source and
 * casting it into the target's field, then returns an unbinder. The unbinder clears those same two
 * fields once; a second unbind call finds the target reference already nulled and throws.
 */
package me.dwnld.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class FragmentArticleAnimatedThumbnail$$ViewBinder<T extends FragmentArticleAnimatedThumbnail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The findRequiredView and castView calls pass a field description that the Finder can use in
    // its error when the id is missing or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.vg_container, "field 'vgContainer'");
    target.vgContainer = (ViewGroup) finder.castView(view, R.id.vg_container, "field 'vgContainer'");
    view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentArticleAnimatedThumbnail> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference doubles as the "still bound" flag, which is why it is nulled after
      // the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vgContainer = null;
      target.ivImage = null;
    }
  }
}
