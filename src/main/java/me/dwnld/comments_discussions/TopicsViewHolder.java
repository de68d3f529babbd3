/*
 * Shows one discussion topic as a RecyclerView row. The constructor binds the views and tints them
 * once with StyleInfo colours. update then fills title, counts, age, author and like state each
 * time the row is given a Topic. boundTopic records which topic the row shows now. The background
 * author fetch and the like save both check it and drop their result if the row has since been
 * given another topic. A like tap changes the icon at once and leaves the save callback to roll
 * back or refresh.
 */
package me.dwnld.comments_discussions;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.SaveCallback;

import me.dwnld.App;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.core.network.objects.parse.User;
import me.dwnld.view.AutoLoadTextView;

class TopicsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.topicAuthor) AutoLoadTextView topicAuthor;
    @BindView(R.id.topicTitle) TextView topicTitle;
    @BindView(R.id.topicAge) TextView topicAge;
    @BindView(R.id.numComments) TextView numComments;
    @BindView(R.id.numLikes) TextView numLikes;
    @BindView(R.id.likeButton) ImageView likeButton;
    @BindView(R.id.adminCheckIcon) ImageView adminCheckIcon;

    /**
     * Compared by reference, not equality, inside callbacks to detect that the row was rebound.
     */
    private Topic boundTopic;

    TopicsViewHolder(View itemView) {
        super(itemView);
        // Must come before the tinting below, because the view fields stay null until bound.
        ButterKnife.bind(this, itemView);
        likeButton.setColorFilter(StyleInfo.getLinkColor());
        adminCheckIcon.getBackground().setColorFilter(StyleInfo.getLinkColor(), PorterDuff.Mode.SRC_IN);
        topicAuthor.setTextColor(StyleInfo.getLinkColor());
        topicTitle.setTextColor(StyleInfo.getTextColor());
        numLikes.setTextColor(StyleInfo.getLinkColor());
        numComments.setTextColor(StyleInfo.getLinkColor());
        // Index 0 is the left compound drawable, which the numComments view in the layout must
        // supply.
        numComments.getCompoundDrawables()[0].setColorFilter(StyleInfo.getTextColor(), PorterDuff.Mode.SRC_IN);
    }

    void update(Topic topic, TopicsRecyclerAdapter.TopicsRecyclerItemClickCallback callback) {

        // Set first, so callbacks still pending from an earlier binding of this row see a
        // different topic and return.
        boundTopic = topic;
        topicTitle.setText(topic.getTitle());

        int commentCount = topic.getCommentCount();
        numComments.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
        // A count of 3 gives "3 " plus the plural form for 3. At 0 the text is still set but the
        // view is hidden.
        numComments.setText(commentCount + " " +
                App.getInstance().getResources().getQuantityString(R.plurals.comments_quantity, commentCount));

        // A null favourite list counts as zero likes.
        int likes = (topic.getFavoriteUsers() != null) ?  topic.getFavoriteUsers().size() : 0;
        numLikes.setVisibility(likes > 0 ? View.VISIBLE : View.GONE);
        numLikes.setText(likes + " " +App.getInstance().getResources().getQuantityString(R.plurals.likes_quantity, likes));

        topicAge.setText(ParseHelper.getInstance().getTimeAgoFromObject(topic) + " " +
                 App.getInstance().getString(R.string.ago));
        // Cleared before the fetch so a reused row does not show the previous topic's author or
        // badge while the new one loads.
        topicAuthor.setText("");
        adminCheckIcon.setVisibility(View.GONE);
        User user = topic.getCreator();
        if (user != null) {
            // The author name and moderator badge are set only after the fetch succeeds. On an
            // error or a null user they stay cleared.
            user.fetchIfNeededInBackground(new GetCallback<User>() {
                @Override
                public void done(User user, ParseException e) {
                    if (e != null || user == null || boundTopic != topic) {
                        return;
                    }
                    topicAuthor.setText(ParseHelper.getInstance().getUsername(user));
                    adminCheckIcon.setVisibility(user.getModerator() ? View.VISIBLE : View.GONE);
                }
            });
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The moderator flag is read when the row is clicked and is false when the topic
                // has no creator.
                callback.onTopicClicked(topic, topic.getCreator() != null ? topic.getCreator().getModerator() : false);
            }
        });

        // No animation when a row is bound, only when the user taps.
        setLikeUnlike(topic.isLiked(), false);

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the request so a failed save can restore the icon to its state
                // before the tap.
                final boolean isLiked = topic.isLiked();
                ParseHelper.getInstance().likeUnlikeTopic(topic, !isLiked, new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e != null) {
                            PopupMessage.showMessage(R.string.error_liking_unliking_topic);
                            if (boundTopic == topic) {
                                setLikeUnlike(isLiked, false);
                            }
                        }
                        // Update so number of likes refreshes
                        if (boundTopic == topic) {
                            // Re-running update reads the topic again, so the like count and icon
                            // match it, and it sets the listeners again.
                            update(topic, callback);
                        }
                    }
                });
                // Optimistic change, made right after the request starts and before the save
                // answers.
                setLikeUnlike(!isLiked, true);
            }
        });
    }

    private void setLikeUnlike(boolean isLiked, boolean animate) {
        if (isLiked) {
            likeButton.setImageResource(R.drawable.liked_standard);
        } else {
            likeButton.setImageResource(R.drawable.like_standard);
        }
        // Only a switch to liked animates. Unliking just swaps the image.
        if (animate && isLiked) {
            likeButton.startAnimation(AnimationUtils.loadAnimation(likeButton.getContext(), R.anim.like_anim));
        }
    }
}
