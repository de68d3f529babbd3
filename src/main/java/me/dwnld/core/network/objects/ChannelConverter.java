/*
 * Parses one channel with a plain Gson, then, for generated channels only, rebuilds the article
 * list, keeping an article when at least one of its channel ids is outside the premium channel ids
 * held by ChannelManager. The filter uses whatever ids ChannelManager holds at the moment of the
 * call.
 */
package me.dwnld.core.network.objects;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.dwnld.ChannelManager;

/**
 * GSON de-serialization for a channel
 */
public class ChannelConverter implements JsonDeserializer<Channel> {
    /**
     * Plain Gson with no custom adapters, so the parse below does not call back into this
     * converter.
     */
    private static final Gson sGson = new Gson();

    @Override
    public Channel deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        Channel channel = sGson.fromJson(jsonElement, Channel.class);
        ChannelManager sChannelManagerInstance = ChannelManager.getInstance();
        if (Channel.ChannelType.generated.equals(channel.getType())) {
            final ArrayList<Article> finalArticlesList = new ArrayList<>();
            for (Article currentArticle : channel.getArticles()) {
                for (Integer articleChannelId : currentArticle.getChannelIds()) {
                    if (!sChannelManagerInstance.getPremiumChannelsIds().contains(articleChannelId)) {
                        finalArticlesList.add(currentArticle);
                    }
                }
            }
            channel.setArticles(finalArticlesList);
        }
        return channel;
    }
}
