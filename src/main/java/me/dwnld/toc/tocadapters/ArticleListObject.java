package me.dwnld.toc.tocadapters;

import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.IChannelArticleInterface;

/**
 * An article row under an expanded channel, and whether it is a premium article.
 */
public class ArticleListObject implements IChannelArticleInterface {
    private final Article article;
    private final boolean premiumArticle;

    public ArticleListObject(Article article, boolean premiumArticle) {
        this.article = article;
        this.premiumArticle = premiumArticle;
    }

    public Article getArticle() {
        return article;
    }

    public boolean isPremiumArticle() {
        return premiumArticle;
    }
}
