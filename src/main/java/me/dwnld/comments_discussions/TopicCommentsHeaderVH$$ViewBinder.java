/*
 * Connects a TopicCommentsHeaderVH to its layout by finding nine views by id in the source and
 * casting each into the matching field of the holder. bind returns an unbinder made by
 * createUnbinder. Calling that unbinder later sets the same nine fields back to null.
 */
package me.dwnld.comments_discussions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class TopicCommentsHeaderVH$$ViewBinder<T extends TopicCommentsHeaderVH> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here with the quoted field name in the message
   * instead of leaving the field null. castView then fits the found view to the field's declared
   * type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topicAuthor, "field 'topicAuthor'");
    target.topicAuthor = finder.castView(view, R.id.topicAuthor, "field 'topicAuthor'");
    view = finder.findRequiredView(source, R.id.topicTitle, "field 'topicTitle'");
    target.topicTitle = finder.castView(view, R.id.topicTitle, "field 'topicTitle'");
    view = finder.findRequiredView(source, R.id.topicAge, "field 'topicAge'");
    target.topicAge = finder.castView(view, R.id.topicAge, "field 'topicAge'");
    view = finder.findRequiredView(source, R.id.numComments, "field 'numComments'");
    target.numComments = finder.castView(view, R.id.numComments, "field 'numComments'");
    view = finder.findRequiredView(source, R.id.numLikes, "field 'numLikes'");
    target.numLikes = finder.castView(view, R.id.numLikes, "field 'numLikes'");
    view = finder.findRequiredView(source, R.id.likeButton, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.likeButton, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.adminCheckIcon, "field 'adminCheckIcon'");
    target.adminCheckIcon = finder.castView(view, R.id.adminCheckIcon, "field 'adminCheckIcon'");
    view = finder.findRequiredView(source, R.id.topicDesc, "field 'topicDesc'");
    target.topicDesc = finder.castView(view, R.id.topicDesc, "field 'topicDesc'");
    view = finder.findRequiredView(source, R.id.moreButton, "field 'moreButton'");
    target.moreButton = finder.castView(view, R.id.moreButton, "field 'moreButton'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopicCommentsHeaderVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same fields that bind sets, so the holder keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.topicAuthor = null;
      target.topicTitle = null;
      target.topicAge = null;
      target.numComments = null;
      target.numLikes = null;
      target.likeButton = null;
      target.adminCheckIcon = null;
      target.topicDesc = null;
      target.moreButton = null;
    }
  }
}
