/*
 * Forwards two calls to the shared Retrofit API from ApiHelper: it fetches a constructed article
 * and posts ad options. Results come back only through the given callbacks.
 */
package me.dwnld.core.gateway.layers;

import com.google.gson.JsonElement;

import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.AdDisplayOptions;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;

public class ApiLayer {

    private static final String TAG = "API_HELPER";

    private static final String PARAGRAPH = "/p/";
    private static final String BASE_URL = "https://api.publisher.example";
    private static final String API_VERSION = "/api/v10";

    /**
     * The entity id becomes the articleId path segment by string concatenation, so 42 becomes
     * "42"; paragraph fills the partnerId segment.
     */
    public void constructedArticleGet(String paragraph, Article item, ApiCallback<ConstructedArticle> apiCallback) {

        ApiHelper.getApi().getConstructedArticle(paragraph, item.getEntityId()+"", apiCallback);
    }

    public void adSettingsChanged(AdDisplayOptions adDisplayOptions, String apiId, String linkUrl, long now, ApiCallback<JsonElement> jsonElementApiCallback) {
        // now is sent unchanged as the timeSeconds path segment; InteractionLayer derives that
        // value in whole seconds.
        ApiHelper.getApi().postAdSettingsChanged(apiId, now+"", adDisplayOptions, jsonElementApiCallback);
    }
}
