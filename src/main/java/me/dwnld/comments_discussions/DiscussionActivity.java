/*
 * Hosts the discussion screens. It starts with DiscussionFragment and, as the callback target of
 * its fragments, replaces the current fragment with the next screen using a slide animation.
 * Adding a topic needs a logged-in user; otherwise the login activity opens. A single comment is
 * handed over through CurrentComment before its detail fragment is created. Sending a new-topic
 * notification depends on the plan's push permission.
 */
package me.dwnld.comments_discussions;

import android.content.Intent;
import android.os.Bundle;

import me.dwnld.ActivityLoginFromSocial;
import me.dwnld.AbstractActivity;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.PlanPermissions;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.push.NewTopicNotificationFragment;

public class DiscussionActivity extends AbstractActivity implements DiscussionFragment.DiscussionFragmentCallbacks, ArticleCommentsFragment.ArticleCommentsCallback, TopicCommentsFragment.TopicCommentsFragmentCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        addFragment(DiscussionFragment.newInstance(),false);
    }

    @Override
    public void startAddTopicSequence() {
        if (ParseHelper.isUserLoggedIn()) {
            replaceFragmentWithSlideAnimation(DiscussionAddTopicFragment.getDiscussionAddTopicFragmentInstance(), true);
        } else {
            startActivity(new Intent(this, ActivityLoginFromSocial.class));
        }
    }

    @Override
    public void openCommentsForCurrentTopic(Topic currentTopic, boolean isTopicCreatedByAdmin) {
        // A null topic is ignored, and only the topic's object id is passed to the comments
        // fragment.
        if (currentTopic != null) {
            TopicCommentsFragment fragment = TopicCommentsFragment.newInstance(currentTopic.getObjectId());
            replaceFragmentWithSlideAnimation(fragment, true);
        }
    }

    @Override
    public void openSingleComment(Comment comment) {
        // The comment has to be stored before the detail fragment is shown, because only the
        // static holder carries it over.
        CurrentComment.setCurrentComment(comment);
        CommentDetailFragment fragmentAddComment = CommentDetailFragment.newInstance(true);
        replaceFragmentWithSlideAnimation(fragmentAddComment,true);
    }

    @Override
    public void startLogin() {
        startActivity(new Intent(this,ActivityLoginFromSocial.class));
    }

    @Override
    public void newTopicNotification(String ob, String title) {
        // The permission is read from the preview info on every call; when push is not allowed,
        // the plans screen opens instead of the notification form.
        PlanPermissions pp=Gateway.content().previewInfoGet().getPlanPermissions();
        boolean allowPush=pp.isCanSendPushNotifications();
        if(allowPush){
            replaceFragmentWithSlideUpAnimation(NewTopicNotificationFragment.newInstance(ob,title),true);

        }else{
            showPlans();

        }



    }


}
