/*
 * Builds one in-memory snapshot of topics, favorite annotations and liked articles for all
 * articles in all channels. silentlyDownloadAllTopics clears every collection, then on the io
 * thread blocks on the topic fetch, fills the topic maps, blocks on the current user's
 * annotations, and finally derives the liked topics and article ids. Each step feeds the next:
 * liked data needs both the topic map and the filtered annotations. The collections are public and
 * mutated in place, so readers see them change while a download runs.
 */
package me.dwnld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.parse.Annotation;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.view.TopicCountsClass;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class TopicCache {
    private static final TopicCache sInstance = new TopicCache();
    /**
     * Topics keyed by their object id; setLikedArticleIds looks up annotation topics here.
     */
    public final HashMap<String, Topic> allUserTopicsWithObjectIds = new HashMap<>();
    /**
     * One entry per article id; if two topics share an article id, the later one in the list wins.
     */
    public final HashMap<Integer, TopicCountsClass> allTopicsWithArticleIds = new HashMap<>();
    public final HashSet<Annotation> allUserAnnotations = new HashSet<>();
    public final HashSet<Integer> allLikedArticleIds = new HashSet<>();
    /**
     * Liked topics keyed by the article that carries them; its key set equals allLikedArticleIds.
     */
    public final HashMap<Integer, Topic> allLikedTopicsWithCarryingArticleId = new HashMap<>();

    public static TopicCache getInstance() {
        return sInstance;
    }

    private TopicCache() {

    }

    public void clear() {
        allUserTopicsWithObjectIds.clear();
        allUserAnnotations.clear();
        allLikedArticleIds.clear();
        allLikedTopicsWithCarryingArticleId.clear();
        allTopicsWithArticleIds.clear();
    }

    public Observable<Void> silentlyDownloadAllTopics() {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Clearing first means a failed or empty fetch leaves all collections empty, not
                // stale.
                clear();
                ArrayList<Integer> allArticleIds = new ArrayList<>();
                for (Channel channel : ChannelManager.getInstance().getAllChannels()) {
                    for (Article article : channel.getArticles()) {
                        allArticleIds.add(article.getEntityId());
                    }
                }

                // toBlocking keeps this callable running until the topic fetch and the nested
                // annotation fetch finish, so the emitted null item signals that both are done.
                ParseHelper.getAllTopicsForAllArticles(allArticleIds).toBlocking()
                           .subscribe(new SimpleSubscriber<List<Topic>>() {
                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onNext(List<Topic> topics) {

                                   HashMap<String, Topic> tempTopics = new HashMap<>();
                                   HashMap<Integer, TopicCountsClass> tempTopicWithArticleIds =
                                           new HashMap<>();

                                   for (Topic topic : topics) {
                                       tempTopics.put(topic.getObjectId(), topic);

                                       // Favorite count is the favorite user list size, or 0 if
                                       // the list is null. For topics A (article 7, 3 favorites)
                                       // then B (article 7, null list), key 7 ends up holding B
                                       // with a count of 0.
                                       tempTopicWithArticleIds.put(topic.getArticleId(),
                                                                   new TopicCountsClass(topic,
                                                                                        topic.getArticleId(),
                                                                                        topic.getFavoriteUsers() !=
                                                                                        null ? topic.getFavoriteUsers()
                                                                                                    .size() : 0,
                                                                                        topic.getCommentCount()));
                                   }

                                   allUserTopicsWithObjectIds.putAll(tempTopics);
                                   allTopicsWithArticleIds.putAll(tempTopicWithArticleIds);
                                   // Annotation loading only starts after a topic list arrives,
                                   // since liked ids are matched against the topic map.
                                   downloadUserAnnotations();
                               }
                           });
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void downloadUserAnnotations() {
        ParseHelper.fetchAnnotationsForCurrentUser().toBlocking()
                   .subscribe(new SimpleSubscriber<List<Annotation>>() {
                       @Override
                       public void onError(Throwable e) {
                       }

                       @Override
                       public void onNext(List<Annotation> annotations) {
                           // An empty list skips setLikedArticleIds, so the liked collections stay
                           // as clear() left them.
                           if (annotations.size() > 0) {
                               HashSet<Annotation> tempAnnotations = new HashSet<>();
                               // keep only favorite annotations that point to a topic
                               for (Annotation annotation : annotations) {
                                   // The type match ignores case, so "Favorite" and "FAVORITE"
                                   // also count.
                                   if (annotation.getTopic() != null &&
                                       annotation.getType().equalsIgnoreCase("favorite")) {
                                       tempAnnotations.add(annotation);
                                   }
                               }
                               TopicCache.getInstance().allUserAnnotations.addAll(tempAnnotations);
                               setLikedArticleIds();
                           }
                       }
                   });
    }

    private void setLikedArticleIds() {
        HashSet<Annotation> annotations = TopicCache.getInstance().allUserAnnotations;
        HashMap<String, Topic> topics = TopicCache.getInstance().allUserTopicsWithObjectIds;

        HashMap<Integer, Topic> likeTopics = new HashMap<>();
        HashSet<Integer> likedArticleIds = new HashSet<>();

        for (Annotation annotation : annotations) {
            // Annotations whose topic isn't among the downloaded topics are skipped; every
            // annotation kept here has a non-null topic.
            if (topics.containsKey(annotation.getTopic().getObjectId())) {
                Topic currentTopic = topics.get(annotation.getTopic().getObjectId());
                // Keyed by article id, so two liked topics on the same article keep only the last
                // one seen.
                likeTopics.put(currentTopic.getArticleId(), currentTopic);
            }
        }
        TopicCache.getInstance().allLikedTopicsWithCarryingArticleId.putAll(likeTopics);

        for (Topic topic : likeTopics.values()) {
            likedArticleIds.add(topic.getArticleId());
        }
        TopicCache.getInstance().allLikedArticleIds.addAll(likedArticleIds);
    }
}
