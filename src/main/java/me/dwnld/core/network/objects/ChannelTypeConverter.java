/*
 * Maps a JSON string to a channel type, ignoring letter case; for example "Static" becomes
 * static_ch, and unrecognised text such as "news" falls back to default_ch.
 */
package me.dwnld.core.network.objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Deserializes json strings to channel types
 */

public class ChannelTypeConverter implements JsonDeserializer<Channel.ChannelType> {
    @Override
    public Channel.ChannelType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Channel.ChannelType type;
        String typeAsString = json.getAsString();
        // Each branch compares against the same text that the enum's toString returns.
        if ("default".equalsIgnoreCase(typeAsString)) {
            type = Channel.ChannelType.default_ch;
        } else if ("premium".equalsIgnoreCase(typeAsString)) {
            type = Channel.ChannelType.premium;
        } else if ("social".equalsIgnoreCase(typeAsString)) {
            type = Channel.ChannelType.social;
        } else if ("static".equalsIgnoreCase(typeAsString)) {
            type = Channel.ChannelType.static_ch;
        } else if ("generated".equalsIgnoreCase(typeAsString)) {
            type = Channel.ChannelType.generated;
        } else {
            // The fallback keeps the result non-null, in line with Channel.getType, which also
            // treats a missing type as default_ch.
            type = Channel.ChannelType.default_ch;
        }
        return type;
    }
}
