/*
 * Extends the main activity so that, once its style has loaded, the URI of the launching intent is
 * logged and checked for an article deep link. If the link matches, ArticleActivity is started for
 * that article. Paths of any other form start nothing here.
 */
package me.dwnld.deep_links;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.util.List;

import me.dwnld.ActivityMain;
import me.dwnld.ArticleActivity;
import me.dwnld.core.network.objects.Article;
import me.dwnld.utils.DLog;

public class DeepLinkActivity extends ActivityMain {

    private static final String ARTICLES = "articles";
    private static final String COMMENTS = "comments";

    @Override
    protected void onStyleLoaded() {
        super.onStyleLoaded();

        Intent intent = getIntent();

        if (null != intent) {
            Uri data = intent.getData();
            if (null != data) {
                DLog.d(TAG, "Deep link uri: " + data.toString());
                handleDeepLink(data);
            }
        }
    }

    protected void handleDeepLink(Uri data) {
        List<String> elements = data.getPathSegments();

        if (null != elements) {
            // Expects a path of the form /articles/{id}
            if (elements.size() > 1 && ARTICLES.equals(elements.get(0))) {
                int articleId;
                try {
                    // For /articles/123 the segments are [articles, 123] and the id is 123. For
                    // /articles/abc, or a number beyond int range, NumberFormatException is
                    // thrown, so the link is logged and dropped.
                    articleId = Integer.valueOf(elements.get(1));
                } catch (NumberFormatException e) {
                    DLog.d(TAG, "Invalid article id: " + elements.get(1));
                    return;
                }

                Intent articleIntent = new Intent(this, ArticleActivity.class);

                // Only the id and the default type are set, so ArticleActivity receives a stub
                // article.
                Article article = new Article();
                article.setEntityId(articleId);
                article.setType(Article.TYPE_DEFAULT);

                articleIntent.putExtra("article", (Parcelable) article);
                startActivity(articleIntent);
            }
        }
    }

}
