/*
 * Logs the raw JSON at info level and deserializes it into a ConstructedArticle with the shared
 * Gson instance.
 */
package me.dwnld.core.network;

import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

public class Parser {
    private static final String TAG = Utils.createLogTag(Parser.class);

    public static ConstructedArticle parseConstructedArticle(String content) {
        DLog.i(TAG, content);
        return Utils.getGson().fromJson(content, ConstructedArticle.class);
    }
}
