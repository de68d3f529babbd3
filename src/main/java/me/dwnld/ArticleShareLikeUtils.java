package me.dwnld;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.SaveCallback;

import java.text.DecimalFormat;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.core.network.objects.article_elements.Sharing;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.utils.DLog;
import me.dwnld.utils.ExecutorUtil;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.view.TopicCountsClass;

import rx.functions.Action1;

/**
 * Static helpers for the like icon, like and comment counts, like and unlike through Parse, and
 * sharing. Counts and liked ids live in TopicCache and are changed locally before the Parse call
 * finishes.
 */
public final class ArticleShareLikeUtils {

    private static final String TAG = ArticleShareLikeUtils.class.getSimpleName();
    /**
     * "#.#" keeps at most one fraction digit and drops a trailing zero: 4870 / 1000.0 = 4.87 gives
     * "4.9", and 2000 gives "2".
     */
    private static final DecimalFormat oneDecimalPlaceFormat = new DecimalFormat("#.#");

    private static final String SHARE_MIME_TYPE = "text/plain";

    private ArticleShareLikeUtils() {}

    /**
     * @param isLike if true we toggle to like and otherwise we toggle to not like.
     * @param disbaleBgChangeDynamic if {@code true} then don't check brightness of background if needs dynamic tint, 
     * instead set color filter to clear color
     */
    public static void changeLikeDrawableToSetOrUnset(ImageView button, 
            boolean isLike, boolean disbaleBgChangeDynamic) {
        Context context = button.getContext();
        Drawable d = context.getResources().getDrawable(R.drawable.like_standard);
        Drawable d2 = context.getResources().getDrawable(R.drawable.liked_standard);

        if (isLike) {
            // color our liked mark with the theme's article link color
            d2.setColorFilter(Gateway.content().styleInfoGet().getAppColors().getArticleLinkColor(), 
                    PorterDuff.Mode.SRC_ATOP);
            button.setImageDrawable(d2);
        } else {
            // When the flag is false, the tint follows StyleInfo.isBlurBG(): white over a blurred
            // background, otherwise no filter. Both paths set or clear the filter so no earlier
            // tint remains on the drawable.
            if(!disbaleBgChangeDynamic){
              //Uses view to get drawable for recycler view
                boolean needsDynamicTint = StyleInfo.isBlurBG();
                if (needsDynamicTint) {
                    d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                } else {
                    d.clearColorFilter();
                }
            } else {
                //paging navigation -> constructed article
                d.clearColorFilter(); //color filter sometimes leaks from recycler refresh
            }
            button.setImageDrawable(d);
        }
    }

    /**
     * tints the liked drawable with the article link color on the background executor
     */
    public static void createNotLikedDrawable() {
        // Only the color-filter call is posted to the executor. The resource lookup runs on the
        // calling thread.
        final Drawable d = App.getInstance().getResources().getDrawable(R.drawable.liked_standard);
        ExecutorUtil.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                d.setColorFilter(Gateway.content().styleInfoGet().getAppColors().getArticleLinkColor(),
                        PorterDuff.Mode.SRC_ATOP);
            }
        });
    }
    
    /**
     * when { {@code 1000} <= count < {@code 1000000} } we show abbreviated form e.g. 4.9k
     * </br>
     * when { {@code 1000000} <= count } we show abbreviated form e.g. 3.5m
     * </br>
     * otherwise return the exact count e.g. 123
     * @param count the number to abbreviate if needed
     * @return either an abbreviated form or the exact form of the number received
     */
    private static String createNumberString(int count) {
        // 999 gives "999", 1000 gives "1k", 4870 gives "4.9k" and 1613456 gives "1.6m". Zero and
        // negative counts take the exact branch, so -1 gives "-1".
        String numString = "";
        if(count >= 1000 && count < 1000000){ //just present 4.9k instead of 4870
            numString += (oneDecimalPlaceFormat.format(count / 1000.0) + "k");
        } else if(count >= 1000000){ //just present 1.6m instead of 1613456
            numString += (oneDecimalPlaceFormat.format(count / 1000000.0) + "m");
        } else {
            numString += count;
        }
        return numString;
    }
    
    /**
     * sets number like and comments text in textview
     */
    public static void setNumLikeCommentsTextView(TextView numLikesAndComments, int numFavoritedUsers, 
            int numComments) {
        
        // Likes show only when above zero. Comments show only when the style allows them and there
        // are more than zero. The bullet appears only when both show: 1 like and 3 comments give
        // "1 Like  • 3 Comments ", and 0 likes with 2 comments give " 2 Comments ".
        String numLikesAndCommentsText = "";
        if(numFavoritedUsers > 0){
            boolean isSingularLike = false;
            if(numFavoritedUsers == 1) {
                isSingularLike = true;
            }
            numLikesAndCommentsText += (createNumberString(numFavoritedUsers) + (isSingularLike ? 
                    (" Like ") : (" Likes ")));
        }
        if(Gateway.content().styleInfoGet().isAllowComments() && numComments > 0){
            boolean isSingularLike = false;
            if(numComments == 1) {
                isSingularLike = true;
            }
            numLikesAndCommentsText += ((numFavoritedUsers > 0 ? " \u2022 " : " ") + 
                    (createNumberString(numComments) + (isSingularLike ? 
                            (" Comment ") : (" Comments "))));
        }
        // The text is always set, including to "", so a reused view never keeps another article's
        // counts.
        if(!TextUtils.isEmpty(numLikesAndCommentsText)){
            numLikesAndComments.setText(numLikesAndCommentsText);
        } else {
            numLikesAndComments.setText("");
        }
    }

    /**
     * update the like article count for an article in the recyclerview, and negative numbers will always
     * get set to zero.
     */
    public static void updateLikeCountTextView(TextView textView, int articleId) {
        // If the article is not cached, the view is left untouched. A negative cached count is
        // shown as zero, which hides the likes part.
        if(TopicCache.getInstance().allTopicsWithArticleIds.containsKey(articleId)) {
            TopicCountsClass topicCounts = TopicCache.getInstance().allTopicsWithArticleIds.get(articleId);
            
            int positiveLikeNumber = topicCounts.getNumLikes();
            if(positiveLikeNumber <= 0){
                positiveLikeNumber = 0;
            }
            setNumLikeCommentsTextView(textView, positiveLikeNumber, topicCounts.getNumComments());
        }
    }

    /**
     * update like count of an article in the cache
     */
    public static synchronized void updateLikeCountInCache(int articleId, boolean increase) {
        // Synchronized so increments and decrements from the UI and from Parse callbacks do not
        // lose each other. The count is not clamped here and can go below zero. The entry is
        // replaced with a new TopicCountsClass instead of being mutated.
        if(TopicCache.getInstance().allTopicsWithArticleIds.containsKey(articleId)) {
            TopicCountsClass topicCounts = TopicCache.getInstance().allTopicsWithArticleIds.get(articleId);
            
            int newLikeCount = topicCounts.getNumLikes() + (increase ? +1 : -1);
            
            TopicCache.getInstance().allTopicsWithArticleIds.put(articleId, new TopicCountsClass
                    (topicCounts.getTopic(), topicCounts.getArticleId(),
                    newLikeCount, topicCounts.getNumComments()));
        }
    }
    
    /**
     * sets number like and comments text in textview
     */
    public static void setNumLikesAndComments(TextView numLikesAndComments, Integer articleId) {
        if (TopicCache.getInstance().allTopicsWithArticleIds.containsKey(articleId)){
            TopicCountsClass topicCounts = TopicCache.getInstance().allTopicsWithArticleIds.get(articleId);
            int numLikes = topicCounts.getNumLikes();
            int numComments = topicCounts.getNumComments();
            setNumLikeCommentsTextView(numLikesAndComments, numLikes,
                    numComments);
        }
    }

    /**
     * Check if this article is liked by the current user
     */
    public static boolean isArticleLiked(int articleId){
        return TopicCache.getInstance().allLikedArticleIds.contains(articleId);
    }

    /**
     * Given an articleId that is now already unliked, update the cache,
     * and, if there is a liked topic for the articleId, try to remove from parse.
     */
    public static void triggerArticleUnlike(final Integer articleId) {
        // Read the liked topic before any cache change. The count is decremented, the liked
        // id is removed and Parse is called only when a liked topic is cached or the user is
        // logged out.
        final Topic toBeUnlikedTopic = TopicCache.getInstance().allLikedTopicsWithCarryingArticleId.get(articleId);

        //there is a liked topic for the article, or the user is logged out
        if(toBeUnlikedTopic != null || !ParseHelper.isUserLoggedIn() ){
            //Reduce like count
            updateLikeCountInCache(articleId, false);
            TopicCache.getInstance().allLikedArticleIds.remove(articleId);
            ParseHelper.unlikeTopicAsync(toBeUnlikedTopic ,new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if(e == null) {
                        DLog.d(TAG, articleId + " successfully unliked");
                    }else {
                        DLog.d(TAG, articleId+" not successful unliked, cause=" + e.getMessage());
                        // On failure the count is restored and the id is put back into
                        // allLikedArticleIds.
                        TopicCache.getInstance().allLikedArticleIds.add(articleId);
                        updateLikeCountInCache(articleId, true);
                    }
                }
            });
        }
    }


    /**
     * Given that a user has just liked an article, try to look up a topic on parse
     * and mark the topic as liked or create the topic and mark it.
     */
    public static void triggerArticleLike (final Integer articleId){
        // cached state change
        TopicCache.getInstance().allLikedArticleIds.add(articleId);
        // The cache changes optimistically before any network call. A failed like in finishLiking
        // takes the count back down.
        updateLikeCountInCache(articleId, true);

        ParseHelper.getTopicForArticle(articleId).subscribe(new SimpleSubscriber<Topic>() {

            @Override
            public void onError(Throwable e) {
                // Any lookup error is treated as "no topic yet", and a topic is created for the
                // article.
                createTopicIfNotExists(articleId);
            }

            @Override
            public void onNext(Topic topic) {
                finishLiking(topic, articleId);
            }
        });
    }

    /**
     * creates a topic for article and then updates persistence.
     */
    private static void createTopicIfNotExists(final Integer articleId) {
        ParseHelper.createTopicForArticle(articleId, new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if(e == null){
                    ParseHelper.getTopicForArticle(articleId).subscribe(new Action1<Topic>() {
                        @Override
                        public void call(Topic topic) {
                            finishLiking(topic, articleId);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            DLog.d(TAG, articleId + " topic lookup failed, cause=" + t.getMessage());
                            undoLocalLike(articleId);
                        }
                    });
                } else {
                    DLog.d(TAG, articleId + " topic not created, cause=" + e.getMessage());
                    undoLocalLike(articleId);
                }
            }
        });
    }

    /**
     * takes back the local liked id and like count of an article whose like did not succeed.
     */
    private static void undoLocalLike(Integer articleId) {
        TopicCache.getInstance().allLikedArticleIds.remove(articleId);
        updateLikeCountInCache(articleId, false);
    }

    /**
     * will always provide either an existing or newly created topic that we must like.
     */
    private static void finishLiking(Topic topicToBeLiked, final Integer articleId) {
        // On failure the count is decremented and the id is removed from allLikedArticleIds.
        ParseHelper.likeTopicAsync(topicToBeLiked, new SaveCallback() {
            public void done(ParseException e) {
                if(e == null) {
                    DLog.d(TAG, articleId+" successfully liked");
                }else {
                    DLog.d (TAG, articleId+" not successful, cause =" + e.getMessage());
                    undoLocalLike(articleId);
                }
            }
        });
    }
    
    public static void shareClick(ConstructedArticle currentArticle, Context c) {
        if (currentArticle != null) {
            Sharing sharing = currentArticle.getSharing();
            // The subject carries the email text, a blank line and the short URL. The body carries
            // only the short URL. The chooser title comes from the sharing message content.
            String content = sharing.getSharingEmailContent() + "\n\n" + sharing.getSharingUrlShortened();

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setType(SHARE_MIME_TYPE);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, content);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharing.getSharingUrlShortened());
            c.startActivity(Intent.createChooser(emailIntent, sharing.getSharingMessageContent()));
            AnalyticsApp.getInstance().trackConstructedArticleShare(currentArticle, null, true);
        } else {
            // A null article means it has not loaded yet, so the user is asked to wait.
            PopupMessage.showMessage(c.getString(R.string.constructed_article_load_wait_error));
        }
    }

   
}
