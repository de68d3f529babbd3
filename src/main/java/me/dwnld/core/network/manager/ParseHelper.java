/*
 * Wraps the Parse backend for the app's discussion features: topics tied to an article id or to
 * the whole app, comments and threaded replies, and per-user annotations that mark flags, likes
 * and pins. Most read and write operations are returned as RxJava Observables built with
 * fromCallable or map, so the blocking Parse calls run only when subscribed and their
 * ParseExceptions arrive as onError. The remaining operations take Parse callbacks and chain
 * background saves, deletes and fetches. New objects come from createParseObject so each carries a
 * partner API id, and comment threads link replies through a reply root, a reply parent and a
 * "replies" relation. Static helpers also set up push channel subscriptions and GCM sender ids for
 * the device installation.
 */
package me.dwnld.core.network.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.parse.DeleteCallback;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseRelation;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.core.network.objects.parse.Annotation;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.DwnldParseObject;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.core.network.objects.parse.User;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no instance state; the singleton and the static helpers share only the constants and the
 * current Parse user.
 */
public class ParseHelper {
    private static final String TAG = Utils.createLogTag(ParseHelper.class);

    public static final String PARTNER_API_ID = "PARTNER_API_ID";
    public static final String USER = "user";
    public static final String ARTICLE_ID = "articleId";
    public static final String TOPIC = "Topic";
    public static final String PIN = "pin";
    public static final String FAVORITE = "favorite";
    public static final String FLAG = "flag";
    /**
     * Sort key used by getAllTopicsForApp when topics are not ordered by creation date alone.
     */
    private static final String COMMENT_COUNT = "commentCount";
    public static final String MODERATOR = "moderator";
    public static final String TWITTER_ID = "twitterID";
    public static final String FACEBOOK_ID = "facebookID";
    public static final String PROFILE_PHOTO_URL = "profilePhotoURL";
    public static final String OBJECT_ID = "objectId";
    public static final String FAVORITE_USERS = "favoriteUsers";
    /**
     * Installation field that applySenderIdsToInstall fills with the sender ids parsed from the
     * manifest metadata.
     */
    public static final String GCM_SENDERS_FIELD = "gcmSenderIds";

    private static final String COMMENT = "comment";
    private static final String REPLIES = "replies";
    private static final String AUTHENTICATE = "authenticate";
    /**
     * Annotation field holding FLAG, FAVORITE or PIN; flag, like and annotation queries all filter
     * on it.
     */
    private static final String TYPE = "type";
    private static final String CREATED_AT = "createdAt";
    private static final String UPDATED_AT = "updatedAt";

    /**
     * Created lazily by getInstance; reads and writes happen inside the synchronized getters.
     */
    private static ParseHelper instance;

    private ParseHelper() {
    }

    @Deprecated
    public synchronized static ParseHelper getInstance(Context ctx) {
        return getInstance();
    }

    /**
     * Synchronized so that two threads calling it before the first instance exists cannot create
     * two instances.
     */
    public synchronized static ParseHelper getInstance() {
        if (instance == null) {
            instance = new ParseHelper();
        }
        return instance;
    }

    /**
     * boolean flag to check if the user is no longer an anonymous user
     *
     * @return if the current user is not anonymous
     */
    public static boolean isUserLoggedIn() {
        // Logged in here means the current Parse user is not linked to anonymous authentication.
        return !ParseAnonymousUtils.isLinked(getCurrentAnonymousUser());
    }

    /**
     * Returns null in two cases: the current user is still anonymous, or the current ParseUser is
     * not an instance of the User subclass.
     */
    public static User getCurrentUser() {
        User currentAuthenticatedUser = null;

        if (isUserLoggedIn()) {
            ParseUser pUser = getCurrentAnonymousUser();

            if (pUser instanceof User) {
                currentAuthenticatedUser = (User) pUser;
            }
        }
        return currentAuthenticatedUser;
    }

    public static ParseUser getCurrentAnonymousUser() {
        return ParseUser.getCurrentUser();
    }

    /**
     * Picks the first non-empty value from nickname, the "name" field, the Twitter screen name and
     * the Parse username; TextUtils.isEmpty treats null and "" alike, so a null nickname falls
     * through to the next source. If all four are empty, the username is returned as is.
     */
    public String getUsername(User user) {
        String userName = user.getNickname();

        if (TextUtils.isEmpty(userName)) {
            userName = user.getString("name");
            if (TextUtils.isEmpty(userName)) {
                userName = user.getTwitterScreenName();
                if (TextUtils.isEmpty(userName)) {
                    userName = user.getUsername();
                }
            }
        }

        return userName;
    }

    /**
     * Every object created through here is stamped with the partner API id from the gateway's
     * preview info before it is returned; nothing is saved.
     */
    public static <T extends DwnldParseObject> T createParseObject(Class<T> clazz) {

        T parseObject = ParseObject.create(clazz);
        parseObject.setPartnerApiId(Gateway.getPreviewInfo().getPartnerApiId());

        return parseObject;
    }

    public void setModerator() {
        // Only publisher builds ask the server for moderator rights; other builds do nothing.
        if (PropertyManager.getInstance().isPublisherApp()) {

            Map<String, Object> parameters = new HashMap<>();
            parameters.put("environment",
                    "publish".equalsIgnoreCase("publish")
                            ? "production"
                            : "development");
            parameters.put("partner_api_id", Gateway.getPreviewInfo().getPartnerApiId());
            parameters.put("user_api_id", Gateway.getPreviewInfo().getUserApiId());
            parameters.put("api_signing_key", Gateway.getPreviewInfo().getSigningKey());

            // The cloud function's result is only logged, so callers get no signal of success or
            // failure.
            ParseCloud.callFunctionInBackground(AUTHENTICATE, parameters, new FunctionCallback<Object>() {
                @Override
                public void done(Object o, ParseException e) {
                    if (e == null) {
                        DLog.d(TAG, "setModerator success!");
                    } else {
                        DLog.d(TAG, "setModerator failure!", e);
                    }

                    DLog.d(TAG, "setModerator: " + o + ", " + e);
                }
            });
        }
    }

    /**
     * Looks up or creates the article's topic first, then builds and saves the comment inside map,
     * so the save runs on whatever scheduler the subscriber picks.
     */
    public Observable<Comment> postCommentAsync(final int articleId, final String commentText, final Comment originalComment) {
        return getTopicForArticle(articleId).map(new Func1<Topic, Comment>() {
            @Override
            public Comment call(Topic topicObject) {
                final Comment comment = ParseHelper.createParseObject(Comment.class);
                comment.setUser(getCurrentUser());
                comment.setArticleId(articleId);
                comment.setText(commentText);
                // Reply links keep a thread two levels deep: the root is always the top-level
                // comment. Replying to top-level A gives root A and parent A; replying to that
                // reply R gives root A (taken from R) and parent R.
                if (originalComment != null) {
                    Comment commentRoot = originalComment.getReplyRoot();
                    if (commentRoot != null) {
                        comment.setReplyRoot(commentRoot);
                    } else {
                        comment.setReplyRoot(originalComment);
                    }
                    comment.setReplyParent(originalComment);
                }
                comment.setTopic(topicObject);

                try {
                    // The new comment is saved before it is added to the parent's replies
                    // relation, so a failed save leaves the parent unchanged.
                    comment.save();
                    if (originalComment != null) {
                        originalComment.getRelation(REPLIES).add(comment);
                        originalComment.save();
                    }
                    return comment;
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    // Func1 cannot throw a checked exception, so the ParseException is wrapped and
                    // reaches the subscriber as a RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Unlike postCommentAsync, the article id and topic are copied from the comment being answered
     * instead of looked up, and a null original is rejected.
     */
    public Observable<Comment> postCommentReply(final String commentText, final Comment originalComment) {
        return Observable.fromCallable(new Callable<Comment>() {
            @Override
            public Comment call() throws Exception {
                final Comment comment = ParseHelper.createParseObject(Comment.class);
                comment.setUser(getCurrentUser());
                comment.setText(commentText);

                if (originalComment != null) {
                    Comment commentRoot = originalComment.getReplyRoot();
                    if (commentRoot != null) {
                        comment.setReplyRoot(commentRoot);
                    } else {
                        comment.setReplyRoot(originalComment);
                    }
                    comment.setReplyParent(originalComment);
                    comment.setArticleId(originalComment.getArticleId());
                    Topic topicObject = originalComment.getTopic();
                    comment.setTopic(topicObject);
                } else {
                    // Thrown inside the callable, so it reaches the subscriber as onError rather
                    // than escaping to the caller.
                    throw new NullPointerException("Original comment is null!");
                }

                try {
                    comment.save();
                    // Runs only after the reply's own save succeeded; if the parent's save then
                    // fails, the reply stays saved and the error goes to the subscriber.
                    originalComment.getRelation(REPLIES).add(comment);
                    originalComment.save();
                    AnalyticsApp.getInstance().trackEventWithProperties("Comment.Created", comment);

                    return comment;
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                   throw e;
                }
            }
        });
    }

    /**
     * Adds a top-level comment to an existing topic without setting an article id or any reply
     * links.
     */
    public Observable<Comment> addCommentForTopic(final Topic topic, final String commentText) {
        return Observable.fromCallable(new Callable<Comment>() {
            @Override
            public Comment call() throws Exception {
                final Comment comment = ParseHelper.createParseObject(Comment.class);
                comment.setUser(getCurrentUser());
                comment.setText(commentText);
                comment.setTopic(topic);

                // The comment object is built before this check, but it is saved only when a topic
                // was given; a null topic ends in onError.
                if (topic != null) {
                    try {
                        comment.save();
                        return comment;
                    } catch (ParseException e) {
                        DLog.logException(TAG, e);
                        throw e;
                    }
                } else {
                    throw new NullPointerException("Topic is null!");
                }
            }
        });
    }

    /**
     * The topic gets no article id, which makes it an app-wide topic of the kind
     * getAllTopicsForApp lists with its whereDoesNotExist filter.
     */
    public void addTopicForApp(String topicTitle, String topicBody, final SaveCallback saveCallback) {
        final Topic newTopic = createParseObject(Topic.class);
        newTopic.setTitle(topicTitle);
        newTopic.setBody(topicBody);
        newTopic.setCreator(getCurrentUser());
        newTopic.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                saveCallback.done(e);
            }
        });
    }

    /**
     * Finds the article's topic, or creates and saves one when none exists, so reading comments
     * for a new article also writes a topic.
     */
    public static Observable<Topic> getTopicForArticle(final int articleId) {
        return Observable.fromCallable(new Callable<Topic>() {
            @Override
            public Topic call() throws Exception {
                ParseQuery<Topic> topicQuery = ParseQuery.getQuery(TOPIC);
                topicQuery.whereEqualTo(ARTICLE_ID, articleId);
                // Ascending creation order makes index 0 the oldest topic when an article has more
                // than one.
                topicQuery.orderByAscending(CREATED_AT);
                // IGNORE_CACHE makes each subscription query the server instead of returning
                // cached results.
                topicQuery.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE);

                try {
                    List<Topic> topicList = topicQuery.find();

                    Topic topicObject;
                    if (topicList != null && !topicList.isEmpty()) {
                        topicObject = topicList.get(0);
                    } else {
                        topicObject = ParseHelper.createParseObject(Topic.class);
                        topicObject.setArticleId(articleId);
                        topicObject.save();
                    }
                    return topicObject;
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
            }
        });
    }

    /**
     * Fetches newest-first topics for a batch of article ids in one query, capped at 1000 results.
     */
    public static Observable<List<Topic>> getAllTopicsForAllArticles(final ArrayList<Integer> articleIdList) {
        return Observable.fromCallable(new Callable<List<Topic>>() {
            @Override
            public List<Topic> call() throws Exception {
                final ParseQuery<Topic> allTopicQuery = ParseQuery.getQuery(TOPIC);
                allTopicQuery.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE);
                allTopicQuery.setLimit(1000);
                allTopicQuery.whereContainedIn(ARTICLE_ID, articleIdList);
                allTopicQuery.orderByDescending(CREATED_AT);

                return allTopicQuery.find();
            }
        });
    }

    /**
     * The analytics event is sent after the caller's callback, whether the save failed or not.
     */
    public static void createTopicForArticle(Integer articleEntityId, final SaveCallback saveCallback) {
        final Topic topic = ParseHelper.createParseObject(Topic.class);
        topic.setArticleId(articleEntityId);
        topic.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                saveCallback.done(e);
                AnalyticsApp.getInstance().trackEventWithProperties("Topic.Created", topic);
            }
        });
    }

    /**
     * Pages through app-wide topics, those without an article id, for the partner id held by
     * PropertyManager; include("creator") loads each topic's creator with it.
     */
    public void getAllTopicsForApp(final FindCallback<Topic> findCallback, boolean sortByCreationDate, int limit, int offset) {
        ParseQuery<Topic> query = ParseQuery.getQuery(Topic.class);
        query.whereDoesNotExist(ParseHelper.ARTICLE_ID).include("creator");

        // When not sorted by date, topics with more comments come first and ties fall back to
        // newest first.
        if (sortByCreationDate) {
            query.orderByDescending(ParseHelper.CREATED_AT);
        } else {
            query.orderByDescending(ParseHelper.COMMENT_COUNT).addDescendingOrder(ParseHelper.CREATED_AT);
        }

        query.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE).whereEqualTo("partnerApiId",
                PropertyManager.getInstance().getPartnerApiId()).setLimit(limit).setSkip(offset).findInBackground(new FindCallback<Topic>() {
            @Override
            public void done(List<Topic> topicList, ParseException parseException) {

                // A non-null list is forwarded together with any exception; otherwise the callback
                // receives null, and the exception is logged only after the callback returns.
                if (topicList != null) {
                    DLog.d(TAG, "number of topics for app, size" + topicList.size());
                    findCallback.done(topicList, parseException);
                } else if (parseException != null) {
                    findCallback.done(null, parseException);
                    DLog.logException(TAG, parseException);
                } else {
                    findCallback.done(null, parseException);
                }

            }
        });

    }

    /**
     * Fetches only direct replies whose reply parent is the given comment, newest first; limit and
     * offset page through them.
     */
    public Observable<List<Comment>> getCommentReplies(final Comment parentComment, int limit, int offset) {
        return Observable.fromCallable(new Callable<List<Comment>>() {
            @Override
            public List<Comment> call() throws Exception {
                List<Comment> commentList;
                try {
                    commentList = ParseQuery.getQuery(Comment.class)
                            .setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE)
                            .whereEqualTo("replyParent", parentComment)
                            .orderByDescending(CREATED_AT).setLimit(limit).setSkip(offset).find();
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
                return commentList;
            }
        });
    }

    /**
     * Reads comments through the topic's "comments" relation, newest first, and then groups them
     * so replies follow their parents.
     */
    public Observable<List<Comment>> getCommentsAsync(final int articleId, final int limit, final int offset) {
        return getTopicForArticle(articleId).map(new Func1<Topic, List<Comment>>() {
            @Override
            public List<Comment> call(Topic topic) {
                ParseRelation<Comment> commentParseRelation = topic.getRelation("comments");
                ParseQuery<Comment> commentQuery = commentParseRelation.getQuery();
                commentQuery.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE);
                // Paging is applied before grouping, so a page can hold a reply whose parent is on
                // another page; such a reply has no parent in the list and is not returned.
                commentQuery.orderByDescending(CREATED_AT).setLimit(limit).setSkip(offset);
                try {
                    List<Comment> commentList = commentQuery.find();
                    return reorderListByCommentsReply(commentList);
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Selects comments by their "topic" pointer instead of the topic's relation, then groups them
     * the same way as getCommentsAsync.
     */
    public void getCommentsForTopic(Topic topic, final FindCallback<Comment> callback, int limit, int offset) {
        ParseQuery<Comment> commentQuery = ParseQuery.getQuery(Comment.class).whereEqualTo("topic", topic);
        commentQuery.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE);
        commentQuery.orderByDescending(CREATED_AT).setLimit(limit).setSkip(offset);
        commentQuery.findInBackground(new FindCallback<Comment>() {
            @Override
            public void done(List<Comment> list, ParseException e) {
                // a failed query delivers no list
                List<Comment> finalList = list != null ? reorderListByCommentsReply(list) : null;
                callback.done(finalList, e);
            }
        });
    }

    /**
     * The deletion event is tracked when this method is called, before anything is deleted and
     * even if the Observable is never subscribed.
     */
    public Observable<Void> deleteCommentAsync(final Comment comment) {
        AnalyticsApp.getInstance().trackEventWithProperties("Comment.Deleted", comment);
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    // A comment without a reply root is top-level, so the comments in its replies
                    // relation are deleted before the comment itself; a reply is deleted alone.
                    if (comment.getReplyRoot() == null) {
                        ParseObject.deleteAll(comment.getRelation(REPLIES).getQuery().find());
                    }
                    comment.delete();
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
                return null;
            }
        });
    }

    /**
     * Records a flag as a separate annotation linking the current user, anonymous or not, to the
     * comment; the comment object itself is not changed.
     */
    public Observable<Annotation> flagComment(final Comment comment) {
        return Observable.fromCallable(new Callable<Annotation>() {
            @Override
            public Annotation call() throws Exception {
                final Annotation likeObject = ParseHelper.createParseObject(Annotation.class);
                likeObject.setType(FLAG);
                likeObject.setUser(getCurrentAnonymousUser());
                likeObject.setComment(comment);
                DLog.d(TAG, "flagging comment " + comment.getText());
                try {
                    likeObject.save();
                    DLog.d(TAG, "flagging success: true");
                    AnalyticsApp.getInstance().trackEventWithProperties("Comment.Flagged", comment);
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    DLog.d(TAG, "flagging success: false");
                    throw e;
                }
                return likeObject;
            }
        });
    }

    public Observable<Comment> unflagComment(final Comment comment) {
        return Observable.fromCallable(new Callable<Comment>() {
            @Override
            public Comment call() throws Exception {
                // Removes every flag annotation this user left on the comment, so repeated flags
                // are all cleared together.
                ParseQuery<Annotation> query = ParseQuery.getQuery(Annotation.class).setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE)
                        .whereEqualTo(TYPE, FLAG)
                        .whereEqualTo(COMMENT, comment)
                        .whereEqualTo(USER, getCurrentAnonymousUser());
                try {
                    List<Annotation> annotationList = query.find();
                    // Analytics is tracked only after deleteAll returns without an exception.
                    ParseObject.deleteAll(annotationList);
                    AnalyticsApp.getInstance().trackEventWithProperties("Comment.Unflagged", comment);
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
                return comment;
            }
        });
    }

    /**
     * Same annotation scheme as flagComment, but pointing at a topic instead of a comment.
     */
    public Observable<Annotation> flagTopic(final Topic topic) {
        return Observable.fromCallable(new Callable<Annotation>() {
            @Override
            public Annotation call() throws Exception {
                final Annotation likeObject = ParseHelper.createParseObject(Annotation.class);
                likeObject.setType(FLAG);
                likeObject.setUser(getCurrentAnonymousUser());
                likeObject.setTopic(topic);
                DLog.d(TAG, "flagging topic " + topic.getTitle());
                try {
                    likeObject.save();
                    AnalyticsApp.getInstance().trackEventWithProperties("Topic.Flagged", topic);
                    return likeObject;
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
            }
        });
    }

    /**
     * Mirrors unflagComment for topics, matching the annotation's "topic" field.
     */
    public Observable<Topic> unflagTopic(final Topic topic) {
        return Observable.fromCallable(new Callable<Topic>() {
            @Override
            public Topic call() throws Exception {
                ParseQuery<Annotation> query = ParseQuery.getQuery(Annotation.class).setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE)
                        .whereEqualTo(TYPE, FLAG)
                        .whereEqualTo("topic", topic)
                        .whereEqualTo(USER, getCurrentAnonymousUser());
                try {
                    List<Annotation> annotationList = query.find();
                    ParseObject.deleteAll(annotationList);
                    AnalyticsApp.getInstance().trackEventWithProperties("Topic.Unflagged", topic);
                    return topic;
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
            }
        });
    }

    /**
     * A like is stored twice: as a FAVORITE annotation and as the user in the comment's favorites.
     * The annotation is saved first, so if the comment save fails the annotation remains and the
     * error goes to the subscriber.
     */
    public Observable<Annotation> likeCommentAsync(final Comment comment) {
        return Observable.fromCallable(new Callable<Annotation>() {
            @Override
            public Annotation call() throws Exception {
                final Annotation likeObject = ParseHelper.createParseObject(Annotation.class);
                likeObject.setType(FAVORITE);
                likeObject.setUser(getCurrentAnonymousUser());
                likeObject.setComment(comment);
                DLog.d("like", "liking comment " + comment.getText());
                try {
                    likeObject.save();
                    comment.addFavorite(getCurrentAnonymousUser());
                    comment.save();
                    AnalyticsApp.getInstance().trackEventWithProperties("Comment.Liked", comment);
                    return likeObject;
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
            }
        });
    }

    /**
     * Deletes every FAVORITE annotation of this user on the comment, then removes the user from
     * the comment's favorites and saves it.
     */
    public Observable<Comment> unlikeCommentAsync(final Comment comment) {
        return Observable.fromCallable(new Callable<Comment>() {
            @Override
            public Comment call() throws Exception {
                ParseQuery<Annotation> query = ParseQuery.getQuery(Annotation.class).setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE)
                        .whereEqualTo(TYPE, FAVORITE)
                        .whereEqualTo(COMMENT, comment)
                        .whereEqualTo(USER, getCurrentAnonymousUser());
                try {
                    List<Annotation> annotationList = query.find();
                    ParseObject.deleteAll(annotationList);
                    comment.removeFavorite(getCurrentAnonymousUser());
                    comment.save();
                    AnalyticsApp.getInstance().trackEventWithProperties("Comment.Unliked", comment);
                    return comment;
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
            }
        });
    }

    /**
     * True likes the topic and false unlikes it; both paths report through the same SaveCallback.
     */
    public void likeUnlikeTopic(Topic topic, boolean liked, final SaveCallback saveCallback) {
        if (liked) {
            likeTopicAsync(topic, saveCallback);
        } else {
            unlikeTopicAsync(topic, saveCallback);
        }
    }


    /**
     * Saves a FAVORITE annotation for the topic, then fetches the topic again before calling back,
     * so the caller reads the topic's fields as the server now holds them.
     */
    public static void likeTopicAsync(final Topic topic, final SaveCallback saveCallback) {
        final Annotation likeObject = ParseHelper.createParseObject(Annotation.class);
        likeObject.setType(FAVORITE);
        likeObject.setUser(getCurrentAnonymousUser());
        likeObject.setTopic(topic);
        DLog.d(TAG, "liking topic " + topic.getTitle());
        likeObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                DLog.d(TAG, "liking topic success: " + (e == null));
                // The callback runs exactly once on each path: with the save error, with the fetch
                // result, or straight away when there is no topic to refresh.
                if (e != null) {
                    saveCallback.done(e);
                } else if (topic != null) {
                    topic.fetchInBackground(new GetCallback<Topic>() {
                        @Override
                        public void done(Topic object, ParseException e) {
                            // The inner e is the fetch error, which shadows the save error; the
                            // save already succeeded when this runs.
                            saveCallback.done(e);
                            AnalyticsApp.getInstance().trackEventWithProperties("Topic.Liked", topic);
                        }
                    });
                } else {
                    saveCallback.done(e);
                }
            }
        });

    }

    /**
     * Chains three background steps: find this user's FAVORITE annotations on the topic, delete
     * them all, then refresh the topic before calling back.
     */
    public static void unlikeTopicAsync(final Topic topic, final SaveCallback saveCallback) {
        ParseQuery.getQuery(Annotation.class).setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE)
                .whereEqualTo(TYPE, FAVORITE)
                .whereEqualTo("topic", topic)
                .whereEqualTo(USER, getCurrentAnonymousUser())
                .findInBackground(new FindCallback<Annotation>() {
                    @Override
                    public void done(List<Annotation> list, ParseException e) {
                        // A null list means the query failed, so its error goes straight to the
                        // callback and nothing is deleted.
                        if (list != null) {
                            DLog.d(TAG, "# of likes " + list.size());
                            ParseObject.deleteAllInBackground(list, new DeleteCallback() {
                                @Override
                                public void done(ParseException e) {
                                    DLog.d(TAG, "unliking topic success: " + (e == null));
                                    if (e != null) {
                                        saveCallback.done(e);
                                    } else if (topic != null) {
                                        topic.fetchInBackground(new GetCallback<Topic>() {
                                            @Override
                                            public void done(Topic object, ParseException e) {
                                                saveCallback.done(e);
                                                AnalyticsApp.getInstance().trackEventWithProperties("Topic.Unliked", topic);
                                            }
                                        });
                                    } else {
                                        saveCallback.done(e);
                                    }
                                }
                            });
                        } else {
                            saveCallback.done(e);
                        }
                    }
                });
    }


    /**
     * The deletion event is tracked before the background delete starts, so it is sent even when
     * the delete fails.
     */
    public void deleteTopicAsync(final Topic topicObject, final DeleteCallback deleteCallback) {
        AnalyticsApp.getInstance().trackEventWithProperties("Topic.Deleted", topicObject);
        topicObject.deleteInBackground(new DeleteCallback() {
            @Override
            public void done(ParseException e) {
                DLog.d(TAG, "delete success: " + (e == null));
                deleteCallback.done(e);
            }
        });
    }

    /**
     * The closed flag is set on the local object before saving, so after a failed save the local
     * topic still holds the new value.
     */
    public void closeOpenTopicAsync(final Topic topic, final boolean closed, final SaveCallback saveCallback) {
        topic.setClosed(closed);
        topic.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                saveCallback.done(e);
                AnalyticsApp.getInstance().trackEventWithProperties(closed ? "Topic.Closed" : "Topic.Unclosed", topic);
            }
        });
    }

    /**
     * Only FAVORITE and PIN annotations of the current user are returned; flags are left out.
     */
    public static Observable<List<Annotation>> fetchAnnotationsForCurrentUser() {
        return Observable.fromCallable(new Callable<List<Annotation>>() {
            @Override
            public List<Annotation> call() throws Exception {
                List<Annotation> favData;
                ParseQuery<Annotation> favQuery = ParseQuery.getQuery(Annotation.class);
                favQuery.whereEqualTo(USER, getCurrentAnonymousUser());
                favQuery.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE);
                List<String> typeList = new ArrayList<>();
                typeList.add(ParseHelper.FAVORITE);
                typeList.add(ParseHelper.PIN);
                favQuery.whereContainedIn(TYPE, typeList);
                favData = favQuery.find();
                return favData;
            }
        });
    }

    /**
     * Passes the age in milliseconds to Utils.getTimeAgo; an object created 90 seconds ago gives a
     * diff of 90000.
     */
    public String getTimeAgoFromObject(ParseObject object) {
        Date date = new Date();
        long diff = date.getTime() - object.getCreatedAt().getTime();
        return Utils.getTimeAgo(diff);
    }

    /**
     * Same as getTimeAgoFromObject but measured from the last update time.
     */
    public String getUpdatedTimeAgoFromObject(ParseObject object) {
        Date date = new Date();
        long diff = date.getTime() - object.getUpdatedAt().getTime();
        return Utils.getTimeAgo(diff);
    }

    /**
     * Keeps top-level comments in input order, each followed at once by its direct replies in
     * input order. Input [r2 of B, B, r1 of A, A] gives [B, r2, A, r1]. Only comments whose reply
     * parent is a top-level comment in the same list are placed; the rest are omitted.
     */
    public List<Comment> reorderListByCommentsReply(List<Comment> commentList) {
        ArrayList<Comment> finalList = new ArrayList<>();
        for (Comment commentEntry : commentList) {
            if (commentEntry.getReplyParent() == null) {
                finalList.add(commentEntry);
                fillCommentReplies(commentEntry, finalList, commentList);
            }
        }
        return finalList;
    }


    /**
     * Scans the whole list once for each top-level comment, so the grouping costs quadratic time
     * in the list size.
     */
    private void fillCommentReplies(Comment baseComment, List<Comment> finalList, List<Comment> commentList) {
        for (Comment commentEntry : commentList) {
            Comment replyComment = commentEntry.getReplyParent();
            if (replyComment != null && replyComment.equals(baseComment)) {
                finalList.add(commentEntry);
            }
        }
    }

    /**
     * Builds a channel name by splitting on every character other than letters, digits, hyphen and
     * underscore and joining the non-empty pieces with underscores. "GMT+05:30" becomes
     * "GMT_05_30" and "appShortVersionString_1.2" becomes "appShortVersionString_1_2".
     */
    public static void subscribeToChannel(String channel) {
        if (channel != null) {
            String[] subscribeStrings = channel.split("[^a-zA-Z0-9\\-_]");
            StringBuilder channelFormat = new StringBuilder();
            for (String stringEntry : subscribeStrings) {
                if (!TextUtils.isEmpty(stringEntry)) {
                    channelFormat.append(stringEntry).append("_");
                }
            }

            // Removes the underscore appended after the last piece; when every piece was empty,
            // nothing was appended and this step is skipped.
            if (channelFormat.length() > 0) {
                channelFormat.deleteCharAt(channelFormat.length() - 1);
            }

            ParsePush.subscribeInBackground(channelFormat.toString());
        } else {
            DLog.logException("ParseHelper", new Exception("Subscribe channel is null!"));
        }
    }

    /**
     * Reads sender ids from the manifest metadata key, which must start with "id:"; "id:111,222"
     * yields ["111", "222"]. A missing key, another prefix or a failed lookup returns null.
     */
    private static String[] getGcmSenderIds(Context context) {
        String[] gcmSenderIds = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                String senders = (String) ai.metaData.get("com.parse.push.gcm_sender_id");
                if (senders != null && senders.startsWith("id:")) {
                    gcmSenderIds = senders.substring(3).split(",");
                }
            }
        } catch (PackageManager.NameNotFoundException exception) {
            DLog.logException(TAG, exception);
        } catch (ClassCastException exception) {
            DLog.logException(TAG, exception);
        }
        return gcmSenderIds;
    }

    /**
     * The ids are only put on the current installation object here; this method does not save the
     * installation.
     */
    public static void applySenderIdsToInstall(final Context context) {
        ParseInstallation install = ParseInstallation.getCurrentInstallation();
        String[] senders = ParseHelper.getGcmSenderIds(context);
        if (senders != null) {
            DLog.d(TAG, "Setting senders to " + senders);
            install.put(ParseHelper.GCM_SENDERS_FIELD, new JSONArray(Arrays.asList(senders)));
        }
    }

    /**
     * Subscribes the device to preview channels, then to channels for time zone id and short name,
     * language, country, device model, app version name and code, and build configuration. Each
     * name passes through subscribeToChannel, so "language_en" stays as is while a time zone id
     * like "Area/City" becomes "Area_City".
     */
    public static void subscribeToChannels(final Context context) {
        ParseHelper.subscribePreviewChannels();

        final TimeZone timeZone = Calendar.getInstance().getTimeZone();
        ParseHelper.subscribeToChannel(timeZone.getID());
        ParseHelper.subscribeToChannel(timeZone.getDisplayName(false, TimeZone.SHORT));
        ParseHelper.subscribeToChannel(String.format("language_%s",
                context.getResources().getConfiguration().locale.getLanguage()));
        ParseHelper.subscribeToChannel(String.format("country_%s",
                context.getResources().getConfiguration().locale.getCountry()));
        ParseHelper.subscribeToChannel(Build.MODEL);
        try {
            // A failed package lookup skips only the two version channels; the build configuration
            // channel below is still subscribed.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ParseHelper.subscribeToChannel(String.format("appShortVersionString_%s", pInfo.versionName));
            ParseHelper.subscribeToChannel(String.format("appVersion_%s", pInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ParseHelper.subscribeToChannel(String.format("buildConfiguration_%s",
                "release"));
    }

    public static void subscribePreviewChannels() {
        PropertyManager propertyManager = PropertyManager.getInstance();
        if (propertyManager.isPublisherApp()) {
            if (!TextUtils.isEmpty(propertyManager.getLoginEmail())) {
                ParseHelper.subscribeToChannel(String.format("preview_%s",
                        propertyManager.getLoginEmail()));
            }
            PreviewInfo previewInfo = Gateway.content().previewInfoGet();
            if (previewInfo != null) {
                if (!TextUtils.isEmpty(previewInfo.getPartnerApiId())) {
                    ParseHelper.subscribeToChannel(String.format("preview_%s",
                            previewInfo.getPartnerApiId()));
                }
                if (!TextUtils.isEmpty(previewInfo.getUserApiId())) {
                    ParseHelper.subscribeToChannel(String.format("preview_%s",
                            previewInfo.getUserApiId()));
                }
            }
        }
    }


    /**
     * Loads one object of the given subclass by its objectId through a query; any error from
     * getFirst is logged and then passed on to the subscriber as onError.
     */
    public <T extends DwnldParseObject> Observable<T> fetchObject(final Class<T> clazz, final String id) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                T object;
                try {
                    object = ParseQuery.getQuery(clazz)
                            .whereEqualTo(OBJECT_ID, id)
                            .getFirst();
                } catch (ParseException e) {
                    DLog.logException(TAG, e);
                    throw e;
                }
                return object;
            }
        });
    }
}
