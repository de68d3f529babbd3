/*
 * Shows share and like buttons for one article, with an optional like/comment count and a spinner
 * that appears while a share is being prepared. Every constructor inflates
 * article_share_like_addendum into this view and binds the children. setArticle must then supply
 * the article before any click, because each handler reads its id. Like state is read from
 * TopicCache's liked-id set and toggled through ArticleShareLikeUtils. The mDisableBgChangeDynamic
 * flag, read in setArticle and in the click handlers, decides whether the icons follow the
 * blurred-background styling.
 */
package me.dwnld.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.dwnld.ArticleShareLikeUtils;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.TopicCache;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.comments_discussions.CommentsActivity;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.gateway.content.ArticleContent;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.utils.SimpleSubscriber;

public class ShareLikeView extends RelativeLayout {

    @BindView(R.id.shareLikeViewWrapper)
    LinearLayout mShareLikeViewWrapper;

    @BindView(R.id.shareArticleButton)
    ImageView mShareArticleButton;

    @BindView(R.id.likeArticleButton)
    ImageView mLikeArticleButton;

    @BindView(R.id.viewResizer)
    View mViewResizer;

    @BindView(R.id.shareLikeViewNumLikes)
    TextView mShareLikeViewNumLikes;

    @BindView(R.id.shareLikeProgressBar)
    ProgressBar mShareLikeProgressBar;

    private Article mArticle;
    /**
     * When true, setArticle leaves the share icon untinted, and the flag is passed on whenever the
     * like drawable is swapped; set it before setArticle for it to take effect there.
     */
    private boolean mDisableBgChangeDynamic = false;

    public ShareLikeView(Context context) {
        super(context);
        initShareLikeView(context);
    }

    public ShareLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShareLikeView(context);
    }

    public ShareLikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShareLikeView(context);
    }

    @TargetApi(21)
    public ShareLikeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initShareLikeView(context);
    }

    public ImageView getShareButton() {
        return mShareArticleButton;
    }

    public ImageView getLikeButton() {
        return mLikeArticleButton;
    }

    public TextView getShareLikeViewNumLikesTextView() {
        return mShareLikeViewNumLikes;
    }

    /**
     * Binding right after inflation is required, since everything below reads the bound fields.
     */
    private void initShareLikeView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.article_share_like_addendum, this, true);
        ButterKnife.bind(this);

        if (!isInEditMode()) {
            mShareLikeViewNumLikes.setVisibility(View.GONE);
            // SRC_ATOP paints the link colour over the spinner's opaque pixels only, so its shape
            // is kept.
            mShareLikeProgressBar.getIndeterminateDrawable().setColorFilter(Gateway
                            .content().styleInfoGet().getAppColors().getArticleLinkColor(),
                    PorterDuff.Mode.SRC_ATOP
            );
            // The view is hidden entirely when engagement display is off; setArticle applies the
            // same check again.
            setVisibility(StyleInfo.isShowEngagementEnabled() ? VISIBLE : GONE);
        }
    }

    @OnClick(R.id.shareArticleButton)
    void onShareClicked() {
        checkIfArticleExists();

        // INVISIBLE rather than GONE keeps the button's space, so the spinner takes its place
        // without shifting the row; both callbacks restore the button.
        mShareArticleButton.setVisibility(INVISIBLE);
        mShareLikeProgressBar.setVisibility(VISIBLE);
        // The constructed article arrives asynchronously; on failure a generic error popup is
        // shown and nothing is shared.
        ArticleContent.constructedArticleGet(mArticle)
                .subscribe(new SimpleSubscriber<ConstructedArticle>() {
                    @Override
                    public void onError(Throwable e) {
                        mShareArticleButton.setVisibility(VISIBLE);
                        mShareLikeProgressBar.setVisibility(INVISIBLE);
                        PopupMessage.showMessage(R.string.error);
                    }

                    @Override
                    public void onNext(ConstructedArticle constructedArticle) {
                        mShareArticleButton.setVisibility(VISIBLE);
                        mShareLikeProgressBar.setVisibility(INVISIBLE);

                        ArticleShareLikeUtils.shareClick(constructedArticle, getContext());
                    }
                });
    }

    @OnClick(R.id.likeArticleButton)
    void onLikeClicked() {
        checkIfArticleExists();

        // Toggles on the current liked state. A like swaps in the filled drawable, plays the like
        // animation, records the like and refreshes the count; an unlike reverses these steps
        // without an animation. Each branch logs the new state to analytics.
        if (!ArticleShareLikeUtils.isArticleLiked(mArticle.getEntityId())) {
            ArticleShareLikeUtils.changeLikeDrawableToSetOrUnset(
                    mLikeArticleButton,
                    true,
                    ismDisableBgChangeDynamic()
            );
            mLikeArticleButton.startAnimation(AnimationUtils.loadAnimation(
                    mLikeArticleButton.getContext(), R.anim.like_anim));

            ArticleShareLikeUtils.triggerArticleLike(mArticle.getEntityId());
            ArticleShareLikeUtils.updateLikeCountTextView(mShareLikeViewNumLikes,
                    mArticle.getEntityId());
            AnalyticsApp.getInstance().articleLikedUnliked(mArticle, true);

        } else if (ArticleShareLikeUtils.isArticleLiked(mArticle.getEntityId())) {
            ArticleShareLikeUtils.changeLikeDrawableToSetOrUnset(
                    mLikeArticleButton,
                    false,
                    ismDisableBgChangeDynamic()
            );

            ArticleShareLikeUtils.triggerArticleUnlike(mArticle.getEntityId());
            ArticleShareLikeUtils.updateLikeCountTextView(mShareLikeViewNumLikes,
                    mArticle.getEntityId());
            AnalyticsApp.getInstance().articleLikedUnliked(mArticle, false);
        }
    }

    @OnClick(R.id.shareLikeViewNumLikes)
    void onShareLikeViewNumLikesClicked() {
        // Opens the comments screen for this article and passes its id under the article_id key;
        // mArticle must already be set, because this handler does not call checkIfArticleExists.
        Intent intent = new Intent(getContext(), CommentsActivity.class);
        intent.putExtra("article_id", mArticle.getEntityId());
        getContext().startActivity(intent);
    }

    public void setViewsToLeft() {
        RelativeLayout.LayoutParams params =
                (LayoutParams) mShareLikeViewWrapper.getLayoutParams();
        // The rule is added to the wrapper's RelativeLayout params and never removed, so the left
        // alignment stays for later articles.
        params.addRule(ALIGN_PARENT_LEFT);
        mShareLikeViewWrapper.setLayoutParams(params);
        requestLayout();
        invalidate();
    }

    private void checkIfArticleExists() {
        // Fails fast with a message that points at a missing setArticle call, before any view
        // state changes.
        if (mArticle == null)
            throw new NullPointerException("The click event where this originated from doesnt " +
                    "call setArticle() (or) an actual NULL was set, check stacktrace my love !");
    }

    public void setArticle(Article article) {
        setVisibility(StyleInfo.isShowEngagementEnabled() ? VISIBLE : GONE);
        mArticle = article;

        // The count starts hidden for each new article; showNumLikesAndComments brings it back.
        mShareLikeViewNumLikes.setVisibility(GONE);

        // The drawable shows as liked only if the cached set is non-null, non-empty and contains
        // the id; every other case shows it as unliked.
        if (TopicCache.getInstance().allLikedArticleIds != null) {
            if (TopicCache.getInstance().allLikedArticleIds.size() > 0) {
                if (TopicCache.getInstance().allLikedArticleIds.contains(article.getEntityId())) {
                    ArticleShareLikeUtils.changeLikeDrawableToSetOrUnset(
                            mLikeArticleButton,
                            true,
                            ismDisableBgChangeDynamic()
                    );
                } else {
                    ArticleShareLikeUtils.changeLikeDrawableToSetOrUnset(
                            mLikeArticleButton,
                            false,
                            ismDisableBgChangeDynamic()
                    );
                }
            } else ArticleShareLikeUtils.changeLikeDrawableToSetOrUnset(
                    mLikeArticleButton,
                    false,
                    ismDisableBgChangeDynamic()
            );
        } else ArticleShareLikeUtils.changeLikeDrawableToSetOrUnset(
                mLikeArticleButton,
                false,
                ismDisableBgChangeDynamic()
        );

        // On a blurred background with dynamic changes allowed, the share icon and the count text
        // turn white. In every other case the share icon's tint is cleared and the count colour is
        // left as it is.
        if (!ismDisableBgChangeDynamic()) {
            if (StyleInfo.isBlurBG()) {
                mShareArticleButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                setNumCommentsLikeTextColor(Color.WHITE);
            } else {
                mShareArticleButton.clearColorFilter();
            }
        } else {
            mShareArticleButton.clearColorFilter();
        }
    }

    public void showNumLikesAndComments() {
        mShareLikeViewNumLikes.setVisibility(VISIBLE);
        // Requires setArticle to have been called first, since this reads the stored article's id.
        ArticleShareLikeUtils.setNumLikesAndComments(mShareLikeViewNumLikes, mArticle.getEntityId());
    }

    public void setNumCommentsLikeTextColor(int color) {
        mShareLikeViewNumLikes.setTextColor(color);
    }

    public void setSpacingBetweenIcons(int spacingInDp) {
        ViewGroup.LayoutParams params = mViewResizer.getLayoutParams();
        // The argument becomes the spacer's width unchanged; layout widths are in pixels, and no
        // dp conversion happens here.
        params.width = spacingInDp;
        mViewResizer.setLayoutParams(params);
    }

    public void showNumLikesAndCommentsWithLeftGravity() {
        mShareLikeViewNumLikes.setGravity(Gravity.LEFT);
        // The width is changed in place on the existing params, so the requestLayout below is what
        // makes the fixed 8-pixel spacer take effect.
        mViewResizer.getLayoutParams().width = 8;

        invalidate();
        requestLayout();
    }

    public void showNumLikesAndCommentsWithRightGravity() {
        mShareLikeViewNumLikes.setGravity(Gravity.RIGHT);
        mViewResizer.getLayoutParams().width = 8;

        invalidate();
        requestLayout();
    }

    public boolean ismDisableBgChangeDynamic() {
        return mDisableBgChangeDynamic;
    }

    public void setmDisableBgChangeDynamic(boolean mDisableBgChangeDynamic) {
        this.mDisableBgChangeDynamic = mDisableBgChangeDynamic;
    }
}
