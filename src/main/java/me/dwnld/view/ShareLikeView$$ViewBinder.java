/*
 * Connects a ShareLikeView's six annotated fields to views found by id in a source view, and
 * attaches click listeners to its share, like and like-count views. bind fetches each required
 * view, casts it and stores it on the target. For the three clickable views it also installs a
 * debouncing listener that calls the matching target method. The returned InnerUnbinder remembers
 * those three views itself, so unbind can detach the listeners and then null every field.
 */
package me.dwnld.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ShareLikeView$$ViewBinder<T extends ShareLikeView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    
    View view;
    view = finder.findRequiredView(source, R.id.shareLikeViewWrapper, "field 'mShareLikeViewWrapper'");
    target.mShareLikeViewWrapper = finder.castView(view, R.id.shareLikeViewWrapper, "field 'mShareLikeViewWrapper'");
    view = finder.findRequiredView(source, R.id.shareArticleButton, "field 'mShareArticleButton' and method 'onShareClicked'");
    target.mShareArticleButton = finder.castView(view, R.id.shareArticleButton, "field 'mShareArticleButton'");
    // The raw view is kept on the unbinder rather than read back from the target, so its listener
    // can still be removed after the field is cleared.
    unbinder.shareArticleView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks before it calls
    // onShareClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.likeArticleButton, "field 'mLikeArticleButton' and method 'onLikeClicked'");
    target.mLikeArticleButton = finder.castView(view, R.id.likeArticleButton, "field 'mLikeArticleButton'");
    unbinder.likeArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.viewResizer, "field 'mViewResizer'");
    // The spacer is a plain View, so it is stored without a cast.
    target.mViewResizer = view;
    view = finder.findRequiredView(source, R.id.shareLikeViewNumLikes, "field 'mShareLikeViewNumLikes' and method 'onShareLikeViewNumLikesClicked'");
    target.mShareLikeViewNumLikes = finder.castView(view, R.id.shareLikeViewNumLikes, "field 'mShareLikeViewNumLikes'");
    unbinder.numLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareLikeViewNumLikesClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.shareLikeProgressBar, "field 'mShareLikeProgressBar'");
    target.mShareLikeProgressBar = finder.castView(view, R.id.shareLikeProgressBar, "field 'mShareLikeProgressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareLikeView> implements Unbinder {
    private T target;

    View shareArticleView;
    View likeArticleView;
    View numLikesView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes a second unbind throw instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mShareLikeViewWrapper = null;
      // The listeners are removed so these views no longer call back into a target that has been
      // unbound.
      shareArticleView.setOnClickListener(null);
      target.mShareArticleButton = null;
      likeArticleView.setOnClickListener(null);
      target.mLikeArticleButton = null;
      target.mViewResizer = null;
      numLikesView.setOnClickListener(null);
      target.mShareLikeViewNumLikes = null;
      target.mShareLikeProgressBar = null;
    }
  }
}
