/*
 * Turns a JSON string into an Article.ArticleType by comparing it, ignoring case, with each
 * constant's wire string rather than its Java name.
 */
package me.dwnld.core.network.objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ArticleTypeConverter implements JsonDeserializer<Article.ArticleType> {

        @Override
        public Article.ArticleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Article.ArticleType type;
            // getAsString reads the element as text; a non-string primitive such as a number is
            // read as its text form.
            String typeAsString = json.getAsString();
            // The chain tests all seven types in turn; "Tweet" or "TWEET" gives tweet and
            // "default" gives default_art, since the comparison uses toString.
            if (Article.TYPE_INSTA.toString().equalsIgnoreCase(typeAsString)) {
                type = Article.ArticleType.instagram;
            } else if (Article.TYPE_TWEET.toString().equalsIgnoreCase(typeAsString)) {
                type = Article.ArticleType.tweet;
            } else  if (Article.TYPE_DEFAULT.toString().equalsIgnoreCase(typeAsString)) {
                type = Article.ArticleType.default_art;
            } else if (Article.ArticleType.about.toString().equalsIgnoreCase(typeAsString)){
                type = Article.ArticleType.about;
            } else if (Article.ArticleType.web.toString().equalsIgnoreCase(typeAsString)){
                type = Article.ArticleType.web;
            } else if (Article.ArticleType.sound_cloud.toString().equalsIgnoreCase(typeAsString)){
                type = Article.ArticleType.sound_cloud;
            } else if (Article.ArticleType.vimeo.toString().equalsIgnoreCase(typeAsString)){
                type = Article.ArticleType.vimeo;
            } else {
                // Any unmatched string, such as "video" or "", falls back to default_art, so
                // parsing does not fail on an unknown type.
                type = Article.ArticleType.default_art;
            }
            return type;
        }
    }
