/*
 * Shows one comment row. The constructor styles the views once from StyleInfo colours and the two
 * reply flags. update then fetches the comment in the background and, if the holder still shows
 * that same comment, fills in the text, counts, time and click handlers. The shared guard is
 * boundComment: every async callback compares its comment with it, so a recycled holder never
 * shows a late result for an earlier item. clear cancels a pending profile image load.
 */
package me.dwnld.comments_discussions;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.parse.GetCallback;
import com.parse.ParseException;

import me.dwnld.App;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.User;
import me.dwnld.view.RoundedImageView;

/**
 * ViewHolder for existing comment.
 */
class CommentVH extends BaseVH {

    @BindView(R.id.contentHolder)
    View contentHolder;
    @BindView(R.id.usernameTextView)
    TextView tvUserName;
    @BindView(R.id.commentText)
    TextView tvComment;
    @BindView(R.id.numReplies)
    TextView tvReplies;
    @BindView(R.id.numLikes)
    TextView tvLikes;
    @BindView(R.id.checkmarkIcon)
    ImageView ivAdminIcon;
    @BindView(R.id.profileImage)
    RoundedImageView ivUserProfileIcon;
    @BindView(R.id.commentTime)
    TextView tvCommentStatus;
    @BindView(R.id.reply_text)
    TextView btnReply;
    @BindView(R.id.like_unlike_text)
    TextView btnLike;

    /**
     * Both flags are fixed for the life of the holder, because the adapter passes them only when
     * it creates the holder for a view type.
     */
    final boolean isReply;
    final boolean allowReply;
    /**
     * When false, setComment hides the reply count even for top-level comments that have replies.
     */
    boolean showNumReplies = true;
    private Comment boundComment;

    /**
     * @param itemView   The inflated comment item view.
     * @param isReply    Whether or not the comment is a reply, used for different view styling.
     * @param allowReply Whether or not to allow a reply functionality.
     */
    CommentVH(View itemView, boolean isReply, boolean allowReply) {
        super(itemView);
        this.isReply = isReply;
        this.allowReply = allowReply;
        // The reply button is hidden for replies and whenever replying is disallowed; for example,
        // isReply=false and allowReply=true gives VISIBLE.
        btnReply.setVisibility(isReply || !allowReply ? View.GONE : View.VISIBLE);


        this. tvUserName.setTextColor(StyleInfo.getLinkColor());
        this. btnReply.setTextColor(StyleInfo.getLinkColor());
        this. btnLike.setTextColor(StyleInfo.getLinkColor());


        // The badge background takes the link colour, and its icon is drawn white on top of that.
        ivAdminIcon.getBackground().setColorFilter(StyleInfo.getLinkColor(), PorterDuff.Mode.SRC_IN);
        ivAdminIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
      this. tvComment.setTextColor(StyleInfo.getTextColor());
        // Only reply rows in a list where replying is off get the light gray background; every
        // other row uses the style's background colour.
        if (!allowReply && isReply) {
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.light_gray));
        }
        else {
            itemView.setBackgroundColor(StyleInfo.getBGColor());
        }
    }

    @Override
    void update(Comment comment, CommentsAdapter.ActionClickListener actionClickListener) {
        // The comment is recorded before the fetch starts, so the callback can tell whether the
        // holder was rebound to another comment while it waited.
        boundComment = comment;
        comment.fetchIfNeededInBackground(new GetCallback<Comment>() {
            @Override
            public void done(Comment object, ParseException e) {
                // An error, a null result or a rebound holder drops the result, and the row keeps
                // whatever it showed before.
                if (e != null || object == null || comment != boundComment) {
                    return;
                }
                setComment(object, actionClickListener);
            }
        });
    }

    @Override
    void clear() {
        // Only the image load needs cancelling, because the next bind overwrites every text and
        // listener.
        ImageFetcher.cancelDisplayTask(ivUserProfileIcon);
    }

    private void setComment(final Comment comment, final CommentsAdapter.ActionClickListener actionClickListener) {


        // The listener is replaced on each bind and captures this comment, so a click reports the
        // item now shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionClickListener.commentClicked(comment);
            }
        });

        final User parseUser = comment.getUser();
        if (parseUser != null) {
            parseUser.fetchIfNeededInBackground(new GetCallback<User>() {
                @Override
                public void done(User object, ParseException e) {
                    // The user fetch uses the same rebinding check, so a late user result for a
                    // recycled row is ignored.
                    if (comment != boundComment) {
                        return;
                    }
                    tvUserName.setText(comment.getUser().getNickname());

                    tvUserName.setText(ParseHelper.getInstance().getUsername(parseUser));
                    ImageFetcher.displayImage(parseUser.getProfilePhotoURL(), ivUserProfileIcon);
                    // The checkmark badge appears only when the user's "moderator" value is true.
                    ivAdminIcon.setVisibility(parseUser.getBoolean("moderator") ? View.VISIBLE : View.GONE);
                }
            });
        }



        tvComment.setText(comment.getText());

        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionClickListener.onReplyClicked(comment);
            }
        });

        // The label comes from the like state at bind time; for example, isLiked true shows the
        // unlike text.
        final boolean liked = comment.isLiked();
        btnLike.setText(liked ? R.string.unlike : R.string.like);
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is computed from comment.isLiked() at click time, and the label
                // changes before the listener is told; for example, false becomes true, so the
                // label reads unlike and onLikeClicked(comment, true) is called.
                boolean newLiked = !comment.isLiked();
                btnLike.setText(newLiked ? R.string.unlike : R.string.like);
                actionClickListener.onLikeClicked(comment, newLiked);
            }
        });


        btnReply.setVisibility(isReply || !allowReply ? View.GONE : View.VISIBLE);
        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionClickListener.onReplyClicked(comment);
            }
        });

        int replyCount = comment.getReplyCount();
        Resources resources = App.getInstance().getResources();
        // Replies never show a count. For a top-level comment with 3 replies, the text is "3 "
        // followed by the plural form for 3.
        if (replyCount > 0 && !isReply && showNumReplies) {
            tvReplies.setVisibility(View.VISIBLE);
            tvReplies.setText(replyCount + " " + resources.getQuantityString(R.plurals.replies_quantity, replyCount));
        }
        else {
            tvReplies.setVisibility(View.GONE);
        }

        // A null favorite-users list counts as 0 likes.
        int likeCount = comment.getFavoriteUsers() == null ? 0 : comment.getFavoriteUsers().size();
        String likesText;
        // With zero likes the view is hidden and its text emptied, so a recycled row never keeps
        // an earlier count.
        if (likeCount == 0) {
            tvLikes.setVisibility(View.GONE);
            likesText = "";
        }
        else {
            tvLikes.setVisibility(View.VISIBLE);
            likesText = likeCount + " " + resources.getQuantityString(R.plurals.likes_quantity, likeCount);
        }
        tvLikes.setText(likesText);
        // The time text is the helper's time-ago value, a space, and the localized "ago" string.
        tvCommentStatus.setText(ParseHelper.getInstance().getTimeAgoFromObject(comment) + " " + resources.getString(R.string.ago));
    }
}
