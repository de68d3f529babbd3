/*
 * Tests of ArticleBlockBuilder that build blocks for the fixture article with a small style and
 * the parsed channel content loaded first. A default channel's article gives every element as a
 * block in parent_order, under two head blocks. A premium channel's article stops after its head,
 * with a premium block instead.
 */
package me.dwnld.core.view.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spannable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.App;
import me.dwnld.ChannelManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiJsonTest;
import me.dwnld.core.network.ArticleFixture;
import me.dwnld.core.network.Parser;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.utils.InlineLinkSpan;
import me.dwnld.utils.Utils;

/** ArticleBlockBuilder turning a constructed article into the blocks of the article screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBlockBuilderTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own parsed copy.
     */
    private final ConstructedArticle constructed = Parser.parseConstructedArticle(ArticleFixture.JSON);

    @Before
    public void setUp() {
        // The carousel related-items style decides the kind of related block at the end of the
        // list.
        String style = "{'articleRelatedItemsStyle': 'carousel', 'app_colors': {'foreground': '000000', 'article_link': '0000ff'}}";
        Gateway.content().styleInfoUpdate(Utils.getGson().fromJson(style.replace('\'', '"'), StyleInfo.class));
        // article(1) and article(2) below only resolve once the manager holds the parsed channels.
        ChannelManager.getInstance().update(ApiJsonTest.content());
    }

    private static List<Integer> types(List<ArticleBlock> blocks) {
        List<Integer> types = new ArrayList<>();
        for (ArticleBlock block : blocks) {
            types.add(block.getType());
        }
        return types;
    }

    /**
     * The first article of the channel with this entity id is returned.
     */
    private static Article article(int channelId) {
        return ChannelManager.getInstance().getChannel(channelId).getArticles().get(0);
    }

    @Test
    public void everyElementBecomesABlockInArticleOrderUnderTheHead() {
        List<ArticleBlock> blocks = ArticleBlockBuilder.buildFromConstructedArticle(App.getInstance(), article(1), constructed);

        // The head blocks are followed by parent_order 1 to 8. The one-image gallery at order 2
        // becomes IMAGE and the two-image one becomes IMAGE_GALLERY, then a divider and a carousel
        // come from the related item.
        assertEquals(List.of(BlockTypes.HEAD_IMAGE, BlockTypes.HEAD_TEXT, BlockTypes.TEXT, BlockTypes.IMAGE,
                BlockTypes.IMAGE_GALLERY, BlockTypes.VIDEO, BlockTypes.AUDIO, BlockTypes.BUTTON, BlockTypes.TEXT,
                BlockTypes.RULE, BlockTypes.RELATED_DIVIDER, BlockTypes.RELATED_CAROUSEL), types(blocks));

        Spannable body = ((TextBlock) blocks.get(2)).getBody();
        // The link markup is removed from the shown text and replaced by one InlineLinkSpan.
        assertEquals("Hello world", body.toString());
        InlineLinkSpan[] links = body.getSpans(0, body.length(), InlineLinkSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://example.org/w", links[0].getURL());
        // Block 4 is the order-3 gallery with two images.
        assertEquals(2, ((ImageGalleryBlock) blocks.get(4)).size());
        RelatedListBlock related = (RelatedListBlock) blocks.get(11);
        assertEquals(1, related.size());
        assertEquals(43, related.getArticleId(0));
    }

    @Test
    public void aLockedPremiumArticleShowsOnlyItsHeadAndThePremiumBlock() {
        // Channel 2 is premium, so its article gets no element blocks.
        List<ArticleBlock> blocks = ArticleBlockBuilder.buildFromConstructedArticle(App.getInstance(), article(2), constructed);

        assertEquals(List.of(BlockTypes.HEAD_IMAGE, BlockTypes.HEAD_TEXT, BlockTypes.PREMIUM), types(blocks));
        assertEquals(2, ((PremiumBlock) blocks.get(2)).getChannel().getEntityId());
        // The fixture's author field is filled in, so the head reports an author.
        assertTrue(((HeadTextBlock) blocks.get(1)).isAuthorPresent());
    }
}
