/*
 * Connects DiscussionFragment's fields to the views of its inflated layout and wires two click
 * handlers, then returns an InnerUnbinder that undoes that work. bind looks up each view by
 * resource id in source, casts it to the field's type and stores it on target. For the add-topic
 * button and the toolbar logo it also keeps the raw view in the unbinder, so their listeners can
 * be removed later. The unbinder holds the target until unbind runs once, then drops it, and a
 * second call throws.
 */
package me.dwnld.comments_discussions;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.RoundedImageView;

public class DiscussionFragment$$ViewBinder<T extends DiscussionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the views carrying click listeners can be recorded on
    // it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // here must exist in the layout the fragment inflates; castView reports a type mismatch using
    // the same text.
    view = finder.findRequiredView(source, R.id.discussionToolbar, "field 'mDiscussionToolbar'");
    target.mDiscussionToolbar = finder.castView(view, R.id.discussionToolbar, "field 'mDiscussionToolbar'");
    view = finder.findRequiredView(source, R.id.discussionSwipeToUpdateLayout, "field 'mTopicsSwipeLayout'");
    target.mTopicsSwipeLayout = finder.castView(view, R.id.discussionSwipeToUpdateLayout, "field 'mTopicsSwipeLayout'");
    view = finder.findRequiredView(source, R.id.topicsRecyclerView, "field 'mTopicsRecyclerView'");
    target.mTopicsRecyclerView = finder.castView(view, R.id.topicsRecyclerView, "field 'mTopicsRecyclerView'");
    view = finder.findRequiredView(source, R.id.addTopicButton, "field 'mAddTopic' and method 'onAddTopicClicked'");
    target.mAddTopic = finder.castView(view, R.id.addTopicButton, "field 'mAddTopic'");
    // Kept so unbind can clear this view's click listener, because by then the target field itself
    // is nulled and can no longer reach the view.
    unbinder.mAddTopicView = view;
    // The debouncing listener ignores repeat clicks fired in quick succession, so a fast double
    // tap calls onAddTopicClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTopicClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.discussionLoadingPb, "field 'mDiscussionProgressBar'");
    target.mDiscussionProgressBar = finder.castView(view, R.id.discussionLoadingPb, "field 'mDiscussionProgressBar'");
    view = finder.findRequiredView(source, R.id.discussion_toolbar_logo, "field 'mDiscussionToolbarLogo' and method 'onToolBarLogoClicked'");
    target.mDiscussionToolbarLogo = finder.castView(view, R.id.discussion_toolbar_logo, "field 'mDiscussionToolbarLogo'");
    unbinder.mToolbarLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolBarLogoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_topics_view, "field 'mNoTopicsTextView'");
    target.mNoTopicsTextView = finder.castView(view, R.id.tv_no_topics_view, "field 'mNoTopicsTextView'");
    view = finder.findRequiredView(source, R.id.discussionTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.discussionTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.discussionToolbarTitle, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.discussionToolbarTitle, "field 'mToolbarTitle'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DiscussionFragment> implements Unbinder {
    private T target;

    View mAddTopicView;

    View mToolbarLogoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws instead of touching a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDiscussionToolbar = null;
      target.mTopicsSwipeLayout = null;
      target.mTopicsRecyclerView = null;
      // The listener is removed before the fields are dropped, since the view could otherwise keep
      // calling back into the fragment after unbinding.
      mAddTopicView.setOnClickListener(null);
      target.mAddTopic = null;
      target.mDiscussionProgressBar = null;
      mToolbarLogoView.setOnClickListener(null);
      target.mDiscussionToolbarLogo = null;
      target.mNoTopicsTextView = null;
      target.mTabLayout = null;
      target.mToolbarTitle = null;
    }
  }
}
