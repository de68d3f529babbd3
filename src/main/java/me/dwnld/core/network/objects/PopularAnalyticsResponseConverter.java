/*
 * Builds a PopularArticlesResponse from a JSON object whose keys are numeric strings. Each value
 * is deserialized as an ArticleTitleChannel through the Gson context and stored under its parsed
 * integer key, so {"3": {...}} becomes a map entry with key 3.
 */
package me.dwnld.core.network.objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PopularAnalyticsResponseConverter implements JsonDeserializer<PopularArticlesResponse> {

    @Override
    public PopularArticlesResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // getAsJsonObject throws IllegalStateException when the body is an array or a primitive
        // rather than an object.
        JsonObject jsonObject = json.getAsJsonObject();


        Map<Integer, ArticleTitleChannel> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> set : jsonObject.entrySet()) {

            ArticleTitleChannel value = context.deserialize(set.getValue(), ArticleTitleChannel.class);
            // Integer.valueOf throws NumberFormatException for a non-numeric key. Keys "03" and
            // "3" both become 3, so the later entry replaces the earlier one in the HashMap.
            map.put(Integer.valueOf(set.getKey()), value);

        }

        PopularArticlesResponse response = new PopularArticlesResponse(map);
        return response;

    }
}
