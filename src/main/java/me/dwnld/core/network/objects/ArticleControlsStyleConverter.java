/*
 * Turns a JSON string into an ArticleControlsStyle by matching it, ignoring case, against each
 * constant's wire string.
 */
package me.dwnld.core.network.objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ArticleControlsStyleConverter implements JsonDeserializer<ArticleControlsStyle> {
    @Override
    public ArticleControlsStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Starts from defaultControls, so any string other than "none" in some casing, e.g.
        // "hidden", yields defaultControls, while "NONE" yields none.
        ArticleControlsStyle style = ArticleControlsStyle.defaultControls;
        String styleString = json.getAsString();
        if (ArticleControlsStyle.defaultControls.toString().equalsIgnoreCase(styleString)){
            style = ArticleControlsStyle.defaultControls;
        } else if (ArticleControlsStyle.none.toString().equalsIgnoreCase(styleString)){
            style = ArticleControlsStyle.none;
        }
        return style;
    }
}
