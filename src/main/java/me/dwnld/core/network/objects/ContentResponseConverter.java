/*
 * Parses a whole content response, then reworks its channels. Each channel is parsed again through
 * the deserialization context, premium channel ids are collected, channels without articles are
 * dropped, and generated channels keep only articles with at least one non-premium channel id. The
 * collected ids then replace those held by ChannelManager.
 */
package me.dwnld.core.network.objects;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.dwnld.ChannelManager;

/**
 * GSON de-serializator
 */
public class ContentResponseConverter implements JsonDeserializer<ContentResponse> {
    private static final Gson sGson = new Gson();

    @Override
    public ContentResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        ContentResponse channelsResponse = sGson.fromJson(jsonElement, ContentResponse.class);
        // Replaces each channel in place with one parsed from the same index of the JSON array
        // through the context, so any Channel adapter registered on the calling Gson applies;
        // removing and then adding at index i keeps both size and order.
        for (int i = 0; i < channelsResponse.getChannels().size(); i++) {
            channelsResponse.getChannels().remove(i);
            Channel channel = context.deserialize(jsonElement.getAsJsonObject().getAsJsonArray(Channel.CHANNELS).get(i), Channel.class);
            channelsResponse.getChannels().add(i, channel);
        }
        Set<Integer> premiumChannelIds = new HashSet<>();
        List<Channel> finalChannelsList = new ArrayList<>();
        for (Channel nextChannel : channelsResponse.getChannels()) {
            if (Channel.TYPE_PREMIUM.equals(nextChannel.getType())) {
                premiumChannelIds.add(nextChannel.getEntityId());
            }
            // The premium id is recorded before this check, so a premium channel with no articles
            // still counts.
            if (!nextChannel.getArticles().isEmpty()) {
                finalChannelsList.add(nextChannel);
            }
        }
        for (Channel currentChannel : finalChannelsList) {
            if (Channel.ChannelType.generated.equals(currentChannel.getType())) {
                final ArrayList<Article> finalArticlesList = new ArrayList<>();
                for (Article currentArticle : currentChannel.getArticles()) {
                    for (Integer articleChannelId : currentArticle.getChannelIds()) {
                        // Uses the ids just collected from this response, not the earlier ones
                        // held by ChannelManager.
                        if (!premiumChannelIds.contains(articleChannelId)) {
                            finalArticlesList.add(currentArticle);
                        }
                    }
                }
                currentChannel.setArticles(finalArticlesList);
            }
        }
        channelsResponse.setChannels(finalChannelsList);
        ChannelManager.getInstance().setPremiumChannelsIds(premiumChannelIds);
        return channelsResponse;
    }
}
