/*
 * Fills the header row of a topic's comment list from a Topic: creator name and moderator badge,
 * title, body, comment and like counts, age, a like toggle and a more button. Colors come from
 * StyleInfo once, in the constructor. update sets the content and click handlers each time the row
 * is bound. The creator is loaded in the background, so its name and badge appear after the rest.
 * Liking changes the icon at once and re-runs update with the same topic when the save finishes.
 * The comment variant of update and clear do nothing for this row.
 */
package me.dwnld.comments_discussions;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.SaveCallback;

import me.dwnld.App;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.core.network.objects.parse.User;
import me.dwnld.view.AutoLoadTextView;

class TopicCommentsHeaderVH extends BaseVH {
    @BindView(R.id.topicAuthor)
    AutoLoadTextView topicAuthor;
    @BindView(R.id.topicTitle)
    TextView topicTitle;
    @BindView(R.id.topicAge)
    TextView topicAge;
    @BindView(R.id.numComments)
    TextView numComments;
    @BindView(R.id.numLikes)
    TextView numLikes;
    @BindView(R.id.likeButton)
    ImageView likeButton;
    @BindView(R.id.adminCheckIcon)
    ImageView adminCheckIcon;
    @BindView(R.id.topicDesc)
    AutoLoadTextView topicDesc;
    @BindView(R.id.moreButton)
    ImageView moreButton;

    /**
     * The bound fields are used right after super returns, so they must already be set by then.
     */
    TopicCommentsHeaderVH(View itemView) {
        super(itemView);

        adminCheckIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        adminCheckIcon.getBackground().setColorFilter(StyleInfo.getLinkColor(), PorterDuff.Mode.SRC_ATOP);

        itemView.setBackgroundColor(StyleInfo.getBGColor());
        likeButton.setColorFilter(StyleInfo.getLinkColor());
        adminCheckIcon.getBackground().setColorFilter(StyleInfo.getLinkColor(), PorterDuff.Mode.SRC_IN);

        topicAuthor.setTextColor(StyleInfo.getLinkColor());

        topicTitle.setTextColor(StyleInfo.getTextColor());

        numLikes.setTextColor(StyleInfo.getLinkColor());
        numComments.setTextColor(StyleInfo.getLinkColor());
        // Index 0 of getCompoundDrawables is the left drawable, so the comment count view needs
        // one in its layout.
        numComments.getCompoundDrawables()[0].setColorFilter(StyleInfo.getTextColor(), PorterDuff.Mode.SRC_IN);
    }

    @Override
    void update(final Topic topic, final CommentsAdapter.ActionClickListener actionClickListener) {
        if (topic != null) {
            User user = topic.getCreator();
            // Fetches the creator only if it isn't already loaded. The author and badge views keep
            // their earlier values until the callback runs.
            user.fetchIfNeededInBackground(new GetCallback<User>() {
                @Override
                public void done(User creator, ParseException e) {
                    // The fetch failed, so there is no creator to show
                    if (creator == null) {
                        return;
                    }
                    if (creator.getModerator()) {
                        adminCheckIcon.setVisibility(View.VISIBLE);
                    } else {
                        adminCheckIcon.setVisibility(View.GONE);
                    }
                    topicAuthor.setText(ParseHelper.getInstance().getUsername(creator));
                    adminCheckIcon.setVisibility(creator.getModerator() ? View.VISIBLE : View.GONE);
                }
            });

            topicDesc.setText(topic.getBody());
            topicTitle.setText(topic.getTitle());

            int commentCount = topic.getCommentCount();
            // A count of 0 hides the view, though its text is still set. For 3 comments the text
            // is "3 " followed by the plural string chosen for 3.
            numComments.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
            numComments.setText(commentCount + " " + App.getInstance().getResources().getQuantityString(R.plurals.comments_quantity, commentCount));

            // A topic with no favorite-user list counts as 0 likes.
            int likesCount = topic.getFavoriteUsers() != null ? topic.getFavoriteUsers().size() : 0;
            numLikes.setVisibility(likesCount > 0 ? View.VISIBLE : View.GONE);
            numLikes.setText(likesCount + " " + App.getInstance().getResources().getQuantityString(R.plurals.likes_quantity, likesCount));
            topicAge.setText(ParseHelper.getInstance().getTimeAgoFromObject(topic) + " " + App.getInstance().getString(R.string.ago));
            setLikeUnlike(topic.isLiked(), false);
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state before the click is captured so that a failed save can put the
                    // icon back to it.
                    final boolean isLiked = topic.isLiked();
                    ParseHelper.getInstance().likeUnlikeTopic(topic, !isLiked, new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e != null) {
                                PopupMessage.showMessage(R.string.error_liking_unliking_topic);
                                setLikeUnlike(isLiked, false);
                            }
                            // Runs on both success and failure, so the counts and icon are redrawn
                            // from the topic as it stands after the save.
                            update(topic, actionClickListener);//update the post's like/unlike count so the UI can update
                        }
                    });
                    // The icon flips before the save returns. For example, clicking an unliked
                    // topic shows the liked icon with its animation. If the save then fails, the
                    // error appears and the unliked icon comes back.
                    setLikeUnlike(!isLiked, true);
                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionClickListener.moreClicked(topic, v);
                }
            });
        }
    }

    @Override
    void update(Comment comment, CommentsAdapter.ActionClickListener actionClickListener) {

    }

    @Override
    void clear() {

    }

    private void setLikeUnlike(boolean isLiked, boolean animate) {
        if (isLiked)
            likeButton.setImageResource(R.drawable.liked_standard);
        else
            likeButton.setImageResource(R.drawable.like_standard);
        // The animation plays only when the icon turns to liked and animate is true, so initial
        // binds and error rollbacks stay still.
        if (animate && isLiked) {
            likeButton.startAnimation(AnimationUtils.loadAnimation(likeButton.getContext(), R.anim.like_anim));
        }
    }
}
