/*
 * Opens on the comment list of the article whose id comes in the intent. When a comment is tapped,
 * it stores that comment in CurrentComment and slides its detail fragment in on the back stack.
 */
package me.dwnld.comments_discussions;

import android.content.Intent;
import android.os.Bundle;

import me.dwnld.AbstractActivity;
import me.dwnld.ActivityLoginFromSocial;
import me.dwnld.R;
import me.dwnld.core.network.objects.parse.Comment;

/**
 * The comments of one article ("article_id" extra); a comment's reply thread opens over them,
 * as in the discussions.
 */
public class CommentsActivity extends AbstractActivity implements ArticleCommentsFragment.ArticleCommentsCallback {
    public static final String ARTICLE_ID = "article_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        // Runs only on first creation: after a restore the fragments come back on their own, and
        // adding one again would stack a second list. A missing extra gives article id 0.
        if (savedInstanceState == null) {
            addFragment(ArticleCommentsFragment.newInstance(getIntent().getIntExtra(ARTICLE_ID, 0)), false);
        }
    }

    @Override
    public void openSingleComment(Comment comment) {
        // Set before the detail fragment is created. newInstance takes only a flag, so the comment
        // reaches the fragment through CurrentComment.
        CurrentComment.setCurrentComment(comment);
        replaceFragmentWithSlideAnimation(CommentDetailFragment.newInstance(true), true);
    }

    @Override
    public void startLogin() {
        startActivity(new Intent(this, ActivityLoginFromSocial.class));
    }
}
