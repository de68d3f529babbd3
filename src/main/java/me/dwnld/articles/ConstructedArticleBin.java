/*
 * Holds ConstructedArticle objects in a single shared map keyed by entity id. put replaces any
 * article stored under the same id, and get returns null for an id never stored.
 */
package me.dwnld.articles;

import java.util.HashMap;
import java.util.Map;

import me.dwnld.core.network.objects.article_elements.ConstructedArticle;

/**
 * Stashes constructed articles by id
 */
public class ConstructedArticleBin {
    private static final ConstructedArticleBin sInstance = new ConstructedArticleBin();
    private final Map<Integer, ConstructedArticle> mArticleMap = new HashMap<Integer, ConstructedArticle>();

    public static ConstructedArticleBin getInstance() {
        return sInstance;
    }

    public void put(int id, ConstructedArticle constructedArticle) {
        mArticleMap.put(id, constructedArticle);
    }

    public ConstructedArticle get(int entityId) {
        return mArticleMap.get(entityId);
    }
}
