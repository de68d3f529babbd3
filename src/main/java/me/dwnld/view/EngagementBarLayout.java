/*
 * Shows a horizontal bar of like, comment and share icons plus a like-count text, styled from the
 * app's theme and drawn with a thin rule along its top edge. The constructor inflates the bar's
 * layout into itself, binds the child views and styles them through update(). setArticle stores
 * the article, restyles the bar, and then refreshes the like icon and count. The like icon's state
 * comes from the shared liked-id set in TopicCache, and the colours of the icons and rule come
 * from getItemColor, so both follow the theme reported by StyleInfo.
 */
package me.dwnld.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dwnld.ArticleShareLikeUtils;
import me.dwnld.R;
import me.dwnld.TopicCache;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.UIHelper;

public class EngagementBarLayout extends LinearLayout {

    @BindView(R.id.likeCountTextView)
    TextView mLikeCount;

    @BindView(R.id.likeIcon)
    ImageView mLikeIcon;

    @BindView(R.id.commentsIcon)
    ImageView mCommentsIcon;

    @BindView(R.id.shareIcon)
    ImageView mShareIcon;

    private final Paint mTopLinePaint = new Paint();

    private Article mArticle;

    public EngagementBarLayout(Context context) {
        this(context, null);
    }

    public EngagementBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(HORIZONTAL);
        // The 10 dp padding is converted to pixels and applied to the top and bottom only;
        // clipping is turned off so children may draw past the padding.
        int topBottomPadding = UIHelper.dpToPx(10);
        setPadding(0, topBottomPadding, 0, topBottomPadding);

        View.inflate(context, R.layout.engagement_bar_layout, this);

        // Binding must come before update(), which reads the bound child views.
        ButterKnife.bind(this);

        update();
    }

    public EngagementBarLayout(Context context,
                               AttributeSet attrs,
                               int defStyleAttr) {
        this(context, attrs);
    }

    @TargetApi(21)
    public EngagementBarLayout(Context context,
                               AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
        this(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The top rule is drawn before the children so they paint over it; its colour is set in
        // update().
        canvas.drawLine(0, 0, getWidth(), 0, mTopLinePaint);
        super.dispatchDraw(canvas);
    }

    public TextView getLikesCommentsTextView() {
        return mLikeCount;
    }

    public ImageView getCommentsIcon() {
        return mCommentsIcon;
    }

    public ImageView getShareIcon() {
        return mShareIcon;
    }

    public ImageView getLikeIcon() {
        return mLikeIcon;
    }

    public void setArticle(Article article) {
        mArticle = article;
        update();
        updateLikesAndComments();
    }

    /**
     * Needs setArticle to have stored an article first, since both steps use its entity id. The
     * icon shows as liked only when the cached set exists, is non-empty and contains this id; a
     * null or empty set falls through to unliked.
     */
    public void updateLikesAndComments() {

        if (TopicCache.getInstance().allLikedArticleIds != null) {

            if (TopicCache.getInstance().allLikedArticleIds.size() > 0) {

                if (TopicCache.getInstance().allLikedArticleIds.contains(mArticle.getEntityId())) {
                    setLikeButtonToSetOrUnset(true);
                } else {
                    setLikeButtonToSetOrUnset(false);
                }

            } else {
                setLikeButtonToSetOrUnset(false);
            }

        } else {
            setLikeButtonToSetOrUnset(false);
        }

        ArticleShareLikeUtils.setNumLikesAndComments(mLikeCount, mArticle.getEntityId());
    }

    private void update() {
        mTopLinePaint.setColor(getItemColor());

        setBackgroundColor(StyleInfo.getBGColor());

        setDefaultTint(mCommentsIcon);
        setDefaultTint(mShareIcon);

        mLikeCount.setTextColor(getItemColor());

        // With comments disabled, the comments icon and the like count are both removed from
        // layout, not just hidden.
        boolean commentsEnabled = PropertyManager.getInstance().commentsEnabled();
        mCommentsIcon.setVisibility(commentsEnabled ? View.VISIBLE : View.GONE);
        mLikeCount.setVisibility(commentsEnabled ? View.VISIBLE : View.GONE);
    }

    private int getItemColor() {
        // Theme value 1 takes the app's secondary foreground colour; any other value gives a fixed
        // mid grey, rgb(168, 168, 168).
        return StyleInfo.getColorThemeStatic() == 1
                ? Gateway.content().styleInfoGet().getAppColors().getForegroundSecondaryColor()
                : Color.rgb(168, 168, 168);
    }

    private void setDefaultTint(ImageView imageView) {
        imageView.setColorFilter(getItemColor());
    }

    private void setLikeButtonToSetOrUnset(boolean isArticleLiked) {
        Drawable drawable;
        // A liked icon gets the filled drawable tinted with the link colour; an unliked one gets
        // the outline drawable tinted with the theme's item colour.
        if (isArticleLiked) {
            drawable = getResources().getDrawable(R.drawable.liked_standard);
        } else {
            drawable = getResources().getDrawable(R.drawable.like_standard);
        }
        mLikeIcon.setImageDrawable(drawable);
        if (!isArticleLiked) {
            setDefaultTint(mLikeIcon);
        } else {
            mLikeIcon.setColorFilter(StyleInfo.getLinkColor());
        }
    }
}
