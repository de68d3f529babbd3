/*
 * Tests that the project's Gson turns fixed API answers into the response models, and that
 * ChannelManager answers questions about the parsed channels. APP_CONTENT is shared with other
 * tests through content(), which parses it again on each call. The first two tests pin down how
 * channels are filtered and looked up. The last two read the style options and the constructed
 * article, which is written back to JSON and read again.
 */
package me.dwnld.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import me.dwnld.ChannelManager;
import me.dwnld.core.network.objects.AppContentResponse;
import me.dwnld.core.network.objects.AppOptionsResponse;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.ContentResponse;
import me.dwnld.core.network.objects.RelatedArticlesLayoutStyle;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.utils.Utils;

/** The project's Gson reading the API's answers into the models, and ChannelManager over them. */
@RunWith(RobolectricTestRunner.class)
public class ApiJsonTest {
    /**
     * Five channels sit in the channels list: default 1, premium 2, social 3 holding a tweet,
     * generated 4 repeating articles 11 and 21, and an empty channel 5. The static channel 9 is
     * kept separately. Single quotes keep the literal readable and are swapped for double quotes
     * before parsing.
     */
    static final String APP_CONTENT = "{'content': {'issue_entity_id': 7, 'title': 'Spring', 'channels': ["
            + "{'entity_id': 1, 'title': 'News', 'type': 'default', 'articles': [{'entity_id': 11, 'title': 'A', 'channel_ids': [1]}]},"
            + "{'entity_id': 2, 'title': 'Gold', 'type': 'premium', 'articles': [{'entity_id': 21, 'title': 'P', 'channel_ids': [2]}]},"
            + "{'entity_id': 3, 'title': 'Social', 'type': 'social', 'articles': [{'entity_id': 31, 'type': 'tweet', 'channel_ids': [3]}]},"
            + "{'entity_id': 4, 'title': 'Top', 'type': 'generated', 'articles': ["
            + "  {'entity_id': 11, 'channel_ids': [1]}, {'entity_id': 21, 'channel_ids': [2]}]},"
            + "{'entity_id': 5, 'title': 'Empty', 'type': 'default', 'articles': []}],"
            + "'static_channel': {'entity_id': 9, 'title': 'About', 'type': 'static', 'articles': [{'entity_id': 91, 'channel_ids': [9]}]}}}";

    public static ContentResponse content() {
        // Replacing every single quote works because none of the values contains an apostrophe.
        return Utils.getGson().fromJson(APP_CONTENT.replace('\'', '"'), AppContentResponse.class).getContentResponse();
    }

    @Test
    public void appContentKeepsEachChannelTypeAndDropsEmptyChannelsAndPremiumArticlesOfGeneratedOnes() {
        ContentResponse response = content();

        // Of the five listed channels, only the empty channel 5 is dropped, which leaves 4. The
        // static channel is not part of this list.
        assertEquals(4, response.getChannels().size());
        assertEquals(Channel.ChannelType.default_ch, response.getChannels().get(0).getType());
        assertEquals(Channel.ChannelType.premium, response.getChannels().get(1).getType());
        assertEquals(Channel.ChannelType.social, response.getChannels().get(2).getType());
        assertEquals(Article.ArticleType.tweet, response.getChannels().get(2).getArticles().get(0).getType());
        Channel generated = response.getChannels().get(3);
        assertEquals(Channel.ChannelType.generated, generated.getType());
        // Of the generated channel's articles 11 and 21, only 11 stays, because 21 belongs to
        // premium channel 2.
        assertEquals(1, generated.getArticles().size());
        assertEquals(11, generated.getArticles().get(0).getEntityId());
        // After the content is read, the manager is expected to report channel 2 as the only
        // premium channel.
        assertEquals(new HashSet<>(Collections.singletonList(2)), ChannelManager.getInstance().getPremiumChannelsIds());
    }

    @Test
    public void channelManagerFindsPremiumStaticAndGeneratedChannelsOfAnArticle() {
        ChannelManager manager = ChannelManager.getInstance();
        // The lookups below go by entity id, so the manager must be updated with the parsed
        // content first.
        manager.update(content());
        Article premium = manager.getChannel(2).getArticles().get(0);
        Article news = manager.getChannel(1).getArticles().get(0);

        assertTrue(manager.isArticleFromPremiumChannel(premium));
        assertFalse(manager.isArticleFromPremiumChannel(news));
        // Article 21's channel_ids list 2, so its premium channel is channel 2.
        assertEquals(2, manager.getPremiumChannelForArticle(premium).getEntityId());
        assertTrue(manager.isPremiumArticle(21));
        assertTrue(manager.isArticleStatic(manager.getStaticChannel().getArticles().get(0)));
        assertFalse(manager.isArticleStatic(news));

        // With the generated channel 4 current, the title comes from the article's own channel,
        // which gives News.
        manager.setCurrentChannel(manager.getChannel(4));
        assertEquals("News", manager.getChannelTitleFromArticleOrCurrentChannel(news));
        manager.setCurrentChannel(manager.getChannel(1));
        // With a default channel current, that channel's title is returned even for the premium
        // article.
        assertEquals("News", manager.getChannelTitleFromArticleOrCurrentChannel(premium));
    }

    @Test
    public void appOptionsCarryTheStyleInfo() {
        String json = "{'style_info': {'articleViewStyleEnum': 'Overlay-Image', 'articleRelatedItemsStyle': 'carousel',"
                + " 'app_colors': {'foreground': '112233'}, 'text_styles': {'headline': {'font_name': 'Baskerville', 'font_size': 5}}},"
                + " 'show_app_rating': true}";
        AppOptionsResponse options = Utils.getGson().fromJson(json.replace('\'', '"'), AppOptionsResponse.class);
        StyleInfo style = options.getStyleInfo();

        assertTrue(options.isShowAppRating());
        // The JSON value Overlay-Image maps to the OverlayImage constant.
        assertEquals(StyleInfo.ArticleViewStyle.OverlayImage, style.getArticleViewStyleType());
        assertEquals(RelatedArticlesLayoutStyle.carousel, style.getArticleRelatedItemsStyle());
        // The six hex digits are read as RGB with full alpha added, so 112233 becomes 0xFF112233.
        assertEquals(0xFF112233, style.getAppColors().getForegroundColor());
        assertEquals("Baskerville", style.getTextStyles().getHeadline().getFontName());
        assertEquals(5, style.getTextStyles().getHeadline().getFontSize());
    }

    @Test
    public void constructedArticleReadsEveryElementKindAndWritesItselfBackAsJson() {
        ConstructedArticle article = Parser.parseConstructedArticle(ArticleFixture.JSON);

        assertEquals(42, article.getEntityId());
        // The body keeps its link markup untouched, and ref id 1 in the closing tag matches the
        // inline link's ref_id.
        assertEquals("Hello [link]world[/link:1]", article.getTextElements().get(0).getBody());
        assertEquals("https://example.org/w", article.getTextElements().get(0).getInlineLinks().get(0).getTargetUrl());
        assertEquals(2, article.getImageGalleryElements().get(1).getImageGalleryBlockElements().size());
        assertEquals("direct_audio", article.getAudioElements().get(0).getSoundType());
        assertEquals(1.5, article.getVideoElements().get(0).getThumbnailAspectRatio(), 0);
        assertEquals("https://example.org/buy", article.getButtons().get(0).getUrl());
        assertEquals(50, article.getRules().get(0).getWidthPercentage());
        // The getter returns a boxed Integer, so the expected value is boxed as well.
        assertEquals(Integer.valueOf(43), article.getArticleRelatedItems().get(0).getArticleId());
        assertEquals("https://example.org/page", article.getWebRelatedItems().get(0).getContentUrl());
        assertEquals("https://s.example/x", article.getSharing().getSharingUrlShortened());

        // toString is expected to produce JSON that Gson reads back. The round trip checks the
        // entity id and the second text element's parent_order 7.
        ConstructedArticle again = Utils.getGson().fromJson(article.toString(), ConstructedArticle.class);
        assertEquals(Arrays.asList(42, 7), Arrays.asList(again.getEntityId(), again.getTextElements().get(1).getParentOrder()));
    }
}
