/*
 * Connects an ArticleCommentsFragment to its layout. bind looks up each required view by id in the
 * source and casts it into the matching fragment field. It also wires the post button's click to
 * onAddCommentClicked. The returned unbinder keeps the target and the post button view, so unbind
 * can later detach that click listener and null every bound field; bind must run first, and unbind
 * may run only once.
 */
package me.dwnld.comments_discussions;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.RoundedImageView;

public class ArticleCommentsFragment$$ViewBinder<T extends ArticleCommentsFragment> implements ViewBinder<T> {
  /**
   * Views are resolved one after another in a fixed order. The quoted strings only name the field
   * (and method) being bound, and the finder uses them in its error messages when a required view
   * is missing or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_comments_view, "field 'mNoCommentsView'");
    target.mNoCommentsView = finder.castView(view, R.id.tv_no_comments_view, "field 'mNoCommentsView'");
    view = finder.findRequiredView(source, R.id.comments_recyclerView, "field 'mCommentsRecyclerView'");
    target.mCommentsRecyclerView = finder.castView(view, R.id.comments_recyclerView, "field 'mCommentsRecyclerView'");
    view = finder.findRequiredView(source, R.id.postButton, "field 'mPostButton' and method 'onAddCommentClicked'");
    target.mPostButton = finder.castView(view, R.id.postButton, "field 'mPostButton'");
    // The unbinder keeps its own reference to the button view, so clearing the listener later does
    // not depend on the fragment field, which unbind also nulls.
    unbinder.postButtonView = view;
    // Butter Knife's debouncing listener ignores a click that comes in while an earlier click is
    // still being handled. This keeps a quick double tap from calling onAddCommentClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddCommentClicked();
      }
    });
    // This id comes from the publisher R class rather than me.dwnld.R, matching the fragment's own
    // @BindView on mCommentEditText.
    view = finder.findRequiredView(source, me.dwnld.publisher.R.id.commentEditText, "field 'mCommentEditText'");
    target.mCommentEditText = finder.castView(view, me.dwnld.publisher.R.id.commentEditText, "field 'mCommentEditText'");
    view = finder.findRequiredView(source, R.id.writeCommentHolder, "field 'mWriteCommentHolder'");
    target.mWriteCommentHolder = finder.castView(view, R.id.writeCommentHolder, "field 'mWriteCommentHolder'");
    view = finder.findRequiredView(source, R.id.commentSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.commentSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.commentsToolbar, "field 'mCommentsToolbar'");
    target.mCommentsToolbar = finder.castView(view, R.id.commentsToolbar, "field 'mCommentsToolbar'");
    view = finder.findRequiredView(source, R.id.comments_toolbar_logo, "field 'mCommentsToolbarLogo'");
    target.mCommentsToolbarLogo = finder.castView(view, R.id.comments_toolbar_logo, "field 'mCommentsToolbarLogo'");
    view = finder.findRequiredView(source, R.id.commentsToolbarTitle, "field 'mCommentToolbarTitle'");
    target.mCommentToolbarTitle = finder.castView(view, R.id.commentsToolbarTitle, "field 'mCommentToolbarTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleCommentsFragment> implements Unbinder {
    private T target;

    View postButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null only after the fields have been reset,
     * and that null is what marks the bindings as cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoCommentsView = null;
      target.mCommentsRecyclerView = null;
      // The listener is removed before the field is nulled, so the button view no longer holds a
      // callback into the fragment.
      postButtonView.setOnClickListener(null);
      target.mPostButton = null;
      target.mCommentEditText = null;
      target.mWriteCommentHolder = null;
      target.mSwipeRefreshLayout = null;
      target.mCommentsToolbar = null;
      target.mCommentsToolbarLogo = null;
      target.mCommentToolbarTitle = null;
    }
  }
}
