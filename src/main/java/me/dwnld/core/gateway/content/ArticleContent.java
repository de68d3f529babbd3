/*
 * Loads the full form of an article on an I/O thread and hands it to subscribers on the main
 * thread. Ordinary articles come from the API by data path. Premium-channel articles are fetched
 * and decrypted only when the channel was bought; otherwise a stub is built from the list item.
 */
package me.dwnld.core.gateway.content;

import java.util.concurrent.Callable;

import me.dwnld.ChannelManager;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.premium_content.PremiumContent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ArticleContent {
    private ArticleContent() {}

    public static Observable<ConstructedArticle> constructedArticleGet(Article infoArticle) {
        // Nothing runs until subscription. The blocking network calls inside stay on the I/O
        // thread, and any exception they throw reaches the subscriber's onError.
        return Observable.fromCallable(new Callable<ConstructedArticle>() {
            @Override
            public ConstructedArticle call() throws Exception {
                String dataPath = infoArticle.getDataPath();
                // An article opened by its id alone (a push, a deep link) comes from the partner's
                // article route.
                if (dataPath == null) {
                    // For partner id "abc" and entity id "42", this gives
                    // "api/v10/p/abc/articles/42".
                    dataPath = "api/v10/p/" + PropertyManager.getInstance().getPartnerApiId() + "/articles/" + infoArticle.getEntityId();
                }
                if (ChannelManager.getInstance().isArticleFromPremiumChannel(infoArticle)) {
                    ConstructedArticle constructedArticle;
                    Channel premiumChannel = ChannelManager.getInstance().getPremiumChannelForArticle(infoArticle);
                    //premium channel is encapsulated and need secondary content fetch.
                    if (PremiumContent.getInstance().hasPurchasedPremiumChannel(premiumChannel)) {
                        // The channel's entity id, not the article's, is passed along with the
                        // path.
                        constructedArticle = PremiumContent.getInstance().fetchAndDecryptArticle(dataPath, premiumChannel.getEntityId()).toBlocking().first();
                    } else {
                        constructedArticle = buildPremiumConstructedArticle(infoArticle);
                    }
                    return constructedArticle;
                } else {
                    return ApiHelper.getApi().getConstructedArticle(dataPath).toBlocking().first();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies only the summary, id, author, title, image and publish time from the list item; no
     * other fields of the ConstructedArticle are set.
     */
    private static ConstructedArticle buildPremiumConstructedArticle(Article article) {
        ConstructedArticle constructedArticle = new ConstructedArticle();
        constructedArticle.setEffectiveSummary(article.getSummary());
        constructedArticle.setEntityId(article.getEntityId());
        constructedArticle.setAuthor(article.getAuthor());
        constructedArticle.setTitle(article.getTitle());
        constructedArticle.setThumbnailUrl(article.getImageUrl());
        constructedArticle.setPublishedAt(article.getPublishedAtRaw());
        return constructedArticle;
    }
}
