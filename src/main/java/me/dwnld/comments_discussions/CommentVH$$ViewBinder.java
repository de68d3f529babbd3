/*
 * Binds each of a CommentVH's view fields by finding its view by resource id in the given source
 * and casting it to the field's type. It then returns an unbinder that sets those same fields back
 * to null. bind has to run before the holder touches any of its views. The returned unbinder can
 * be used only once: a second unbind call throws because its target is already cleared.
 */
package me.dwnld.comments_discussions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.view.RoundedImageView;

public class CommentVH$$ViewBinder<T extends CommentVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field name when the layout lacks the id, so a
        // renamed id shows up at bind time and not later as a null field.
        view = finder.findRequiredView(source, R.id.contentHolder, "field 'contentHolder'");
        // contentHolder is declared as a plain View, so unlike the other fields it needs no cast.
        target.contentHolder = view;
        view = finder.findRequiredView(source, R.id.usernameTextView, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.usernameTextView, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.commentText, "field 'tvComment'");
        target.tvComment = (TextView) finder.castView(view, R.id.commentText, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.numReplies, "field 'tvReplies'");
        target.tvReplies = (TextView) finder.castView(view, R.id.numReplies, "field 'tvReplies'");
        view = finder.findRequiredView(source, R.id.numLikes, "field 'tvLikes'");
        target.tvLikes = (TextView) finder.castView(view, R.id.numLikes, "field 'tvLikes'");
        view = finder.findRequiredView(source, R.id.checkmarkIcon, "field 'ivAdminIcon'");
        target.ivAdminIcon = (ImageView) finder.castView(view, R.id.checkmarkIcon, "field 'ivAdminIcon'");
        view = finder.findRequiredView(source, R.id.profileImage, "field 'ivUserProfileIcon'");
        target.ivUserProfileIcon = (RoundedImageView) finder.castView(view, R.id.profileImage, "field 'ivUserProfileIcon'");
        view = finder.findRequiredView(source, R.id.commentTime, "field 'tvCommentStatus'");
        target.tvCommentStatus = (TextView) finder.castView(view, R.id.commentTime, "field 'tvCommentStatus'");
        view = finder.findRequiredView(source, R.id.reply_text, "field 'btnReply'");
        target.btnReply = (TextView) finder.castView(view, R.id.reply_text, "field 'btnReply'");
        view = finder.findRequiredView(source, R.id.like_unlike_text, "field 'btnLike'");
        target.btnLike = (TextView) finder.castView(view, R.id.like_unlike_text, "field 'btnLike'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an InnerUnbinder subtype that also clears extra
     * fields through the protected unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

    protected static class InnerUnbinder<T extends CommentVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran for this binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference after clearing makes any later unbind call throw instead of
            // clearing the fields twice.
            target = null;
        }

        /**
         * Clears the same ten fields that bind sets, so a field added to bind must also be nulled
         * here.
         */
        protected void unbind(T target) {
            target.contentHolder = null;
            target.tvUserName = null;
            target.tvComment = null;
            target.tvReplies = null;
            target.tvLikes = null;
            target.ivAdminIcon = null;
            target.ivUserProfileIcon = null;
            target.tvCommentStatus = null;
            target.btnReply = null;
            target.btnLike = null;
        }
    }
}
