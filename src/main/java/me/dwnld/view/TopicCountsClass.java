/*
 * Pairs an article's topic with its like and comment counts; the article id alone decides equality
 * and hashing.
 */
package me.dwnld.view;

import me.dwnld.core.network.objects.parse.Topic;

public class TopicCountsClass {
    int articleId, numLikes, numComments;
    Topic topic;

    public TopicCountsClass(Topic topic, int articleId, int numLikes, int numComments) {
        this.articleId = articleId;
        this.numLikes = numLikes;
        this.numComments = numComments;
        this.topic = topic;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getNumComments() {
        // A negative stored count reads as zero, e.g. -2 returns 0, while the field itself keeps
        // -2.
        return numComments > 0 ? numComments : 0;
    }

    public int getNumLikes() {
        return (numLikes > 0 ? numLikes : 0);
    }

    public Topic getTopic(){
        return topic;
    }

    @Override
    public boolean equals(Object o) {
        // Topic and counts are ignored, so refreshed counts still match an older instance.
        return this == o || o instanceof TopicCountsClass && this.articleId == ((TopicCountsClass)o).articleId;
    }

    @Override
    public int hashCode() {
        return articleId;
    }
}
