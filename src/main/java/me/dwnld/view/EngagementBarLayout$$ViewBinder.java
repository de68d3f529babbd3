/*
 * Wires an EngagementBarLayout's four annotated fields to the views with matching ids inside a
 * source view, and returns an Unbinder that clears them again. bind looks up each id as a required
 * view, casts it to the field's type and stores it on the target. The returned InnerUnbinder keeps
 * the target so that a later unbind call can null those same four fields.
 */
package me.dwnld.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class EngagementBarLayout$$ViewBinder<T extends EngagementBarLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder can
    // supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    
    View view;
    view = finder.findRequiredView(source, R.id.likeIcon, "field 'mLikeIcon'");
    target.mLikeIcon = finder.castView(view, R.id.likeIcon, "field 'mLikeIcon'");
    view = finder.findRequiredView(source, R.id.commentsIcon, "field 'mCommentsIcon'");
    target.mCommentsIcon = finder.castView(view, R.id.commentsIcon, "field 'mCommentsIcon'");
    view = finder.findRequiredView(source, R.id.shareIcon, "field 'mShareIcon'");
    target.mShareIcon = finder.castView(view, R.id.shareIcon, "field 'mShareIcon'");
    view = finder.findRequiredView(source, R.id.likeCountTextView, "field 'mLikeCount'");
    target.mLikeCount = finder.castView(view, R.id.likeCountTextView, "field 'mLikeCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EngagementBarLayout> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLikeIcon = null;
      target.mCommentsIcon = null;
      target.mShareIcon = null;
      target.mLikeCount = null;
    }
  }
}
