/*
 * Looks up each of the seven views a TopicsViewHolder shows in the given source by resource id,
 * casts it and stores it in the matching holder field. It then hands back an unbinder that sets
 * those same fields to null. The unbinder holds the target until unbind runs once, and a second
 * call throws.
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

public class TopicsViewHolder$$ViewBinder<T extends TopicsViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through the protected createUnbinder hook, so a subclass can return its
    // own InnerUnbinder that also clears fields it binds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and the quoted field name labels the error raised when the id is
    // absent from the source.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TopicsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses cannot skip the single-use check; they extend clearing by overriding
     * unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target drops the holder reference and makes any later unbind call throw
      // IllegalStateException.
      target = null;
    }

    /**
     * Has to clear every field that bind assigns, or the holder keeps a view reference after
     * unbinding.
     */
    protected void unbind(T target) {
      target.topicAuthor = null;
      target.topicTitle = null;
      target.topicAge = null;
      target.numComments = null;
      target.numLikes = null;
      target.likeButton = null;
      target.adminCheckIcon = null;
    }
  }
}
