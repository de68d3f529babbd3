/*
 * Turns a ConstructedArticle into the list of blocks that the article view renders.
 * buildFromConstructedArticle takes one of two paths. For a premium article the user has not
 * bought, it emits a single PremiumBlock. Otherwise it gathers text, image, video, audio, button,
 * rule and related-item blocks from the private create helpers and sorts them. In both cases it
 * then puts header blocks at the front, chosen by the global article view style. Most helpers take
 * the article's own StyleInfo when it is set and the global one from Gateway otherwise, but the
 * body font, body size, separator color and related-item settings always come from the global
 * style.
 */
package me.dwnld.core.view.article;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dwnld.App;
import me.dwnld.ChannelManager;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.RelatedArticlesLayoutStyle;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.ArticleRelatedItem;
import me.dwnld.core.network.objects.article_elements.AudioElement;
import me.dwnld.core.network.objects.article_elements.Button;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.core.network.objects.article_elements.ImageGalleryBlockElement;
import me.dwnld.core.network.objects.article_elements.ImageGalleryElement;
import me.dwnld.core.network.objects.article_elements.InlineLink;
import me.dwnld.core.network.objects.article_elements.RuleItem;
import me.dwnld.core.network.objects.article_elements.TextElement;
import me.dwnld.core.network.objects.article_elements.VideoElement;
import me.dwnld.core.network.objects.article_elements.WebRelatedItem;
import me.dwnld.premium_content.PremiumContent;
import me.dwnld.utils.InlineLinkSpan;
import me.dwnld.utils.TextSizeCalculator;
import me.dwnld.utils.TypefaceHelper;

/**
 * Builds the list of article blocks for a constructed article.
 */

public abstract class ArticleBlockBuilder {
    public static final String TAG = "ArticleBlockBuilder";

    /**
     * Markers of the inline link markup in text bodies: a link is written as [link]text[/link:id],
     * where id is the InlineLink ref id. The whole span is rewritten into the anchor template
     * below, with the target URL first and the link text second.
     */
    private static final String TEXT_BLOCK_INLINE_LINK_START = "[link]";
    private static final String TEXT_BLOCK_INLINE_LINK_END = "[/link:%d]";
    private static final String TEXT_BLOCK_INLINE_LINK_FOR_INSERT = "<a href=\"%s\">%s</a>";

    /**
     * @param context            Context
     * @param article            Article
     * @param constructedArticle Article
     * @return result lists contains headers and different kind of blocks
     */
    public static List<ArticleBlock> buildFromConstructedArticle(final Context context,
                                                                 Article article,
                                                                 final ConstructedArticle constructedArticle) {

        // Both values are read from the global style, never from the article's own StyleInfo.
        final int articleStyle = Gateway.content().styleInfoGet().getArticleViewStyleType();
        final RelatedArticlesLayoutStyle relatedArticleStyle = Gateway.content().styleInfoGet().getArticleRelatedItemsStyle();

        List<ArticleBlock> articleBlocks = new ArrayList<>();

        // A premium-channel article whose channel has not been bought gets only a PremiumBlock,
        // and its body blocks are never built. The header logic further down still runs, because
        // the list is then non-empty.
        if (ChannelManager.getInstance().isArticleFromPremiumChannel(article) && !PremiumContent.getInstance().hasPurchasedPremiumChannel(ChannelManager.getInstance().getPremiumChannelForArticle(article))) {
            articleBlocks.add(createPremiumBlock(article));
        } else {

            articleBlocks.addAll(createTextBlocks(constructedArticle));

            articleBlocks.addAll(createImageAndImageGalleryBlocks(constructedArticle));

            articleBlocks.addAll(createVideoBlocks(constructedArticle));
            articleBlocks.addAll(createAudioBlocks(constructedArticle));
            articleBlocks.addAll(createButtonBlocks(constructedArticle));
            articleBlocks.addAll(createRuleBlocks(constructedArticle));

            // Related items appear only for non-static articles with at least one internal or web
            // related item. The list and images layouts add a divider plus one row per item,
            // carousel adds a divider plus one combined block, and any other layout adds nothing.
            if (!ChannelManager.getInstance().isArticleStatic(article) &&
                    ((!constructedArticle.getArticleRelatedItems().isEmpty()) ||
                            (!constructedArticle.getWebRelatedItems().isEmpty()))) {

                if (relatedArticleStyle == RelatedArticlesLayoutStyle.list || relatedArticleStyle == RelatedArticlesLayoutStyle.images) {
                    articleBlocks.addAll(getRelatedArticlesInList(constructedArticle, relatedArticleStyle));
                } else if (relatedArticleStyle == RelatedArticlesLayoutStyle.carousel) {
                    articleBlocks.add(new ReadMoreListItemBlock());
                    articleBlocks.add(createRelatedListItem(constructedArticle));
                }

            }

            // Sorting uses ArticleBlock's natural ordering and runs before any header exists.
            // Headers inserted at index 0 and 1 below therefore stay on top whatever their own
            // priority.
            Collections.sort(articleBlocks);
        }

        // Reached only when there are no body blocks at all; headers are then appended in order.
        // Style 0 puts the thumbnail image above the text header and style 1 puts it below. Every
        // other value, 3 and 4 included, gets one combined image-with-text header. The separate
        // image block is skipped when the thumbnail URL is empty.
        if (articleBlocks.isEmpty()) {
            if (articleStyle == 0) {
                if (!TextUtils.isEmpty(constructedArticle.getThumbnailUrl()))
                    articleBlocks.add(createHeadImageBlock(constructedArticle));

                articleBlocks.add(createHeadTextBlock(context, constructedArticle));
            } else if (articleStyle == 1) {
                articleBlocks.add(createHeadTextBlock(context, constructedArticle));

                if (!TextUtils.isEmpty(constructedArticle.getThumbnailUrl()))
                    articleBlocks.add(createHeadImageBlock(constructedArticle));
            } else {
                articleBlocks.add(createHeadImageWithTextBlock(constructedArticle));
            }
        } else {


            // Inserts headers in front of the sorted body. Example: style 0 with a thumbnail and a
            // body of [text, image] becomes [head image, head text, text, image]; without a
            // thumbnail it becomes [head text, text, image].
            switch (articleStyle) {
                case 0:

                    if (!TextUtils.isEmpty(constructedArticle.getThumbnailUrl())) {
                        articleBlocks.add(0, createHeadImageBlock(constructedArticle));
                        articleBlocks.add(1, createHeadTextBlock(context, constructedArticle));
                    } else {
                        articleBlocks.add(0, createHeadTextBlock(context, constructedArticle));
                    }

                    break;
                case 1:

                    if (!TextUtils.isEmpty(constructedArticle.getThumbnailUrl())) {
                        articleBlocks.add(0, createHeadTextBlock(context, constructedArticle));
                        articleBlocks.add(1, createHeadImageBlock(constructedArticle));
                    } else {
                        articleBlocks.add(0, createHeadTextBlock(context, constructedArticle));

                    }

                    break;
                // Style 4 leaves the body without any header block.
                case 4:
                    break;
                // A static article with no thumbnail gets the text-only header; otherwise style 3
                // uses the small combined header.
                case 3:
                    if (ChannelManager.getInstance().isArticleStatic(article) && TextUtils.isEmpty(constructedArticle.getThumbnailUrl())) {
                        articleBlocks.add(0, createHeadTextBlock(context, constructedArticle));
                    } else {
                        articleBlocks.add(0, createSmallHeadImageWithTextBlock(constructedArticle));
                    }
                    break;
                default:
                    // Same fallback as style 3, but the non-static or thumbnail case uses the
                    // full-size combined header.
                    if (ChannelManager.getInstance().isArticleStatic(article) && TextUtils.isEmpty(constructedArticle.getThumbnailUrl())) {
                        articleBlocks.add(0, createHeadTextBlock(context, constructedArticle));
                    } else {
                        articleBlocks.add(0, createHeadImageWithTextBlock(constructedArticle));
                    }
                    break;
            }
        }
        return articleBlocks;
    }


    private static ArticleBlock createPremiumBlock(Article article) {
        return new PremiumBlock(ChannelManager.getInstance().getPremiumChannelForArticle(article));
    }

    /**
     * One RuleBlock per rule element, keeping its parent order, width percentage and centering,
     * always with the global separator color.
     */
    private static List<RuleBlock> createRuleBlocks(ConstructedArticle constructedArticle) {
        List<RuleBlock> ruleBlocks = new ArrayList<>();
        for (RuleItem ruleItem : constructedArticle.getRules()) {
            ruleBlocks.add(new RuleBlock(ruleItem.getParentOrder(), ruleItem.getWidthPercentage(), Gateway.content().styleInfoGet().getAppColors().getSeparatorColor(), ruleItem.isCentered()));
        }

        return ruleBlocks;
    }

    private static List<ButtonBlock> createButtonBlocks(final ConstructedArticle constructedArticle) {
        final List<ButtonBlock> articleBlocks = new ArrayList<>();
        // Each button's parent order becomes its position priority, which is what places it among
        // the other blocks after the sort.
        for (Button button : constructedArticle.getButtons()) {
            String body = button.getBody();
            String url = button.getUrl();
            String title = button.getTitle();
            int positionPriority = button.getParentOrder();
            articleBlocks.add(new ButtonBlock(body, title, url, positionPriority));
        }

        return articleBlocks;
    }

    private static ArticleBlock createHeadImageBlock(ConstructedArticle constructedArticle) {
        HeadImageBlock headImageBlock = new HeadImageBlock(constructedArticle.getThumbnailUrl());
        return headImageBlock;
    }

    /**
     * Picks the article's StyleInfo when present, otherwise the global one, for sizes and fonts:
     * headline font for the title and subheadline font for the author. The title is wrapped in <b>
     * tags, so consumers receive HTML. Its size depends on the isTablet resource read through the
     * App instance. The text color comes from the static StyleInfo.getTextColor(), not from the
     * chosen style instance.
     */
    private static ArticleBlock createHeadImageWithTextBlock(ConstructedArticle constructedArticle) {
        String title = constructedArticle.getTitle();
        String author = constructedArticle.getAuthor();

        StyleInfo styleInfo;

        if (constructedArticle.getStyle() != null) {
            styleInfo = constructedArticle.getStyle();
        } else {
            styleInfo = Gateway.content().styleInfoGet();
        }

        float titleTextSize = TextSizeCalculator.getArticleTitleTextSize(styleInfo, App.getInstance().getResources().getBoolean(R.bool.isTablet));
        float authorTextSize = TextSizeCalculator.getArticleAuthorTextSize(styleInfo);
        String titleTextFont = styleInfo.getTextStyles().getHeadline().getFontName();
        String authorTextFont = styleInfo.getTextStyles().getSubheadline().getFontName();
        Typeface titleTypeface = TypefaceHelper.getFontByName(titleTextFont);
        Typeface authorTypeFace = TypefaceHelper.getFontByName(authorTextFont);
        int textColor = StyleInfo.getTextColor();
        HeadImageWithTextBlock headImageWithTextBlock = new HeadImageWithTextBlock("<b>" + title + "</b>", author, titleTextSize, authorTextSize, titleTypeface, authorTypeFace, textColor, constructedArticle.getThumbnailUrl());
        return headImageWithTextBlock;
    }

    /**
     * Same style choice, fonts, bold title and color as the combined header, but it reads the
     * isTablet flag through the given context and carries no image.
     */
    private static ArticleBlock createHeadTextBlock(final Context context, ConstructedArticle constructedArticle) {
        String title = constructedArticle.getTitle();
        String author = constructedArticle.getAuthor();
        StyleInfo styleInfo;

        if (constructedArticle.getStyle() != null) {
            styleInfo = constructedArticle.getStyle();
        } else {
            styleInfo = Gateway.content().styleInfoGet();
        }

        float titleTextSize = TextSizeCalculator.getArticleTitleTextSize(styleInfo, context.getResources().getBoolean(R.bool.isTablet));

        float authorTextSize = TextSizeCalculator.getArticleAuthorTextSize(styleInfo);
        String titleTextFont = styleInfo.getTextStyles().getHeadline().getFontName();
        String authorTextFont = styleInfo.getTextStyles().getSubheadline().getFontName();
        Typeface titleTypeface = TypefaceHelper.getFontByName(titleTextFont);
        Typeface authorTypeFace = TypefaceHelper.getFontByName(authorTextFont);
        int textColor = StyleInfo.getTextColor();

        return new HeadTextBlock("<b>" + title + "</b>", author, titleTextSize, authorTextSize, titleTypeface, authorTypeFace, textColor);
    }

    /**
     * Builds one TextBlock per text element, with the element's parent order as priority. The
     * chosen StyleInfo only supplies the link color; everything else in the loop reads global
     * values.
     */
    private static List<ArticleBlock> createTextBlocks(ConstructedArticle constructedArticle) {

        StyleInfo styleInfo;

        if (constructedArticle.getStyle() != null) {
            styleInfo = constructedArticle.getStyle();
        } else {
            styleInfo = Gateway.content().styleInfoGet();
        }

        final List<ArticleBlock> articleBlocks = new ArrayList<>();
        for (TextElement textElement : constructedArticle.getTextElements()) {
            String body = textElement.getBody();
            // Size and font are always the global body values, even when the article carries its
            // own style.
            float textSize = TextSizeCalculator.getArticleBodyTextSize();
            String bodyTextFont = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontName();
            Typeface typeFaceBodyText = TypefaceHelper.getFontByName(bodyTextFont);

            // replace [link]...[/link:id] markers with html anchors
            for (InlineLink inlineLink : textElement.getInlineLinks()) {
                final String linkEnd = String.format(TEXT_BLOCK_INLINE_LINK_END, inlineLink.getRefId());

                // Example with ref id 7: the body "See [link]docs[/link:7] now" has the end marker
                // at index 14 and the nearest [link] at index 4. The link text is therefore the
                // substring from 10 to 14, "docs", and the span becomes an anchor with the target
                // URL and "docs". The loop repeats while further end markers with this id remain.
                while (body.contains(linkEnd)) {
                    final int linkEndPosition = body.indexOf(linkEnd);
                    // Pairs the end marker with the nearest [link] that precedes it.
                    final int linkStartPosition = body.substring(0, linkEndPosition).lastIndexOf(TEXT_BLOCK_INLINE_LINK_START);

                    if (linkStartPosition > -1 && linkEndPosition > -1) {
                        String linkContent = body.substring(linkStartPosition + TEXT_BLOCK_INLINE_LINK_START.length(), linkEndPosition);
                        // String.replace swaps every identical occurrence at once, and each pass
                        // removes at least the one it found, so the loop shrinks the work each
                        // time.
                        body = body.replace(TEXT_BLOCK_INLINE_LINK_START + linkContent + linkEnd,
                                String.format(TEXT_BLOCK_INLINE_LINK_FOR_INSERT,
                                        inlineLink.getTargetUrl(),
                                        linkContent));
                    } else {
                        // With no [link] before the end marker the body would not change, and the
                        // while condition would stay true forever.
                        break;
                    }
                }
            }
            // Converts the remaining bracket markup to HTML tags and the platform line separator
            // to <br>, so Html.fromHtml can build the styled text.
            body = body.replace("[bold]", "<b>").replace("[/bold]", "</b>")
                    .replace("[italic]", "<i>").replace("[/italic]", "</i>")
                    .replace("[underline]", "<u>").replace("[/underline]", "</u>")
                    .replace(System.getProperty("line.separator"), "<br>");

            // Headings are shown bold and 4 units larger than body text.
            if (textElement.isHeading()) {
                body = "<b>" + body + "</b>" + "<br>";
                textSize += 4;
            }

            // Drops exactly one trailing <br>. A heading's appended break is removed here, while a
            // body ending in two breaks keeps one.
            if (body.endsWith("<br>")) {
                body = body.substring(0, body.length() - "<br>".length());
            }

            // The cast relies on Html.fromHtml returning a mutable spannable, which
            // makeLinkClickable needs in order to swap spans in place.
            Spannable spannedBody = (Spannable) Html.fromHtml(body);

            URLSpan[] urls = spannedBody.getSpans(0, spannedBody.length(), URLSpan.class);

            // Every anchor produced above, or already present in the body, is turned into an
            // InlineLinkSpan bound to this article.
            for (URLSpan span : urls) {
                makeLinkClickable(spannedBody, span, constructedArticle);
            }

            int positionPriority = textElement.getParentOrder();
            int textColor = StyleInfo.getTextColor();
            int articleLinkColor = styleInfo.getAppColors().getArticleLinkColor();

            articleBlocks.add(new TextBlock(spannedBody, textSize, textColor, articleLinkColor, typeFaceBodyText, positionPriority));
        }

        return articleBlocks;
    }

    /**
     * Reads the old span's range and flags first, attaches the InlineLinkSpan over the same range
     * with the same flags, and only then removes the URLSpan, so the replacement covers exactly
     * the original link text.
     */
    protected static void makeLinkClickable(Spannable strBuilder, final URLSpan span, final ConstructedArticle article) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        InlineLinkSpan clickable = new InlineLinkSpan(span.getURL(), article);
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Handles each element by its image count. More than one image yields a single
     * ImageGalleryBlock holding one ImageBlock each; exactly one yields a standalone ImageBlock;
     * none yields nothing. All blocks take the element's parent order as priority, so a gallery
     * sorts as one unit.
     */
    private static List<ArticleBlock> createImageAndImageGalleryBlocks(ConstructedArticle constructedArticle) {
        List<ArticleBlock> articleBlocks = new ArrayList<>();

        //add Image or ImageGallery elements

        for (ImageGalleryElement element : constructedArticle.getImageGalleryElements()) {

            List<ImageGalleryBlockElement> blockElements = element.getImageGalleryBlockElements();

            int positionPriority = element.getParentOrder();

            boolean isGallery = blockElements.size() > 1;

            ImageGalleryBlock imageGalleryBlock = new ImageGalleryBlock(element.getParentOrder());
            for (ImageGalleryBlockElement imageGalleryBlockElement : element.getImageGalleryBlockElements()) {
                String url = imageGalleryBlockElement.getImageUrl();
                String title = imageGalleryBlockElement.getTitle();
                int recommendedWidth = imageGalleryBlockElement.getImageWidth();
                int recommendedHeight = imageGalleryBlockElement.getImageHeight();

                ImageBlock imageBlock = new ImageBlock(url, title, recommendedWidth, recommendedHeight, positionPriority);

                if (isGallery) {
                    imageGalleryBlock.add(imageBlock);
                } else {
                    articleBlocks.add(imageBlock);
                }

            }

            if (isGallery) {
                articleBlocks.add(imageGalleryBlock);
            }
        }
        return articleBlocks;
    }

    private static List<ArticleBlock> createVideoBlocks(ConstructedArticle constructedArticle) {
        List<ArticleBlock> articleBlocks = new ArrayList<>();

        for (VideoElement element : constructedArticle.getVideoElements()) {

            String url = element.getThumbnailUrl();

            // The embeddable URL is preferred whenever it is non-null; otherwise the plain video
            // URL is used.
            String videoUrl = (element.getEmbeddableVideoUrl() != null) ? element.getEmbeddableVideoUrl() : element.getVideoUrl();

            double aspectRatio = element.getThumbnailAspectRatio();

            int positionPriority = element.getParentOrder();

            VideoBlock videoBlock = new VideoBlock(url, videoUrl, aspectRatio, positionPriority);
            articleBlocks.add(videoBlock);

        }
        return articleBlocks;
    }

    private static List<ArticleBlock> createAudioBlocks(ConstructedArticle constructedArticle) {
        List<ArticleBlock> articleBlocks = new ArrayList<>();

        for (AudioElement element : constructedArticle.getAudioElements()) {

            int positionPriority = element.getParentOrder();

            AudioBlock audioBlock = new AudioBlock(element, positionPriority);
            articleBlocks.add(audioBlock);
        }
        return articleBlocks;
    }

    /**
     * Builds the carousel content. Web items are included only when the global style enables them,
     * while internal related articles are always included.
     */
    private static RelatedListBlock createRelatedListItem(final ConstructedArticle article) {

        boolean showWebArticles = Gateway.content().styleInfoGet().isShowWebRelatedItem();

        final List<RelativeToWebSubBlock> relativeToWebSubBlockList = new ArrayList<>();
        final List<RelativeToArticleSubBlock> relativeToArticleSubBlockList = new ArrayList<>();

        if (showWebArticles) {
            for (WebRelatedItem relativeItem : article.getWebRelatedItems()) {
                final RelativeToWebSubBlock webBlock = new RelativeToWebSubBlock(relativeItem);
                relativeToWebSubBlockList.add(webBlock);
            }
        }

        for (ArticleRelatedItem relativeItem : article.getArticleRelatedItems()) {
            final RelativeToArticleSubBlock webBlock = new RelativeToArticleSubBlock(relativeItem);
            relativeToArticleSubBlockList.add(webBlock);
        }

        final RelatedListBlock relatedListBlock = new RelatedListBlock(relativeToWebSubBlockList, relativeToArticleSubBlockList);

        return relatedListBlock;


    }

    /**
     * Builds the list or images layout: a ReadMoreListItemBlock divider first, then web items if
     * the global style shows them, then internal articles. isImageSelected is true only for the
     * images layout and is passed to every row.
     */
    private static ArrayList<ArticleBlock> getRelatedArticlesInList(ConstructedArticle article, RelatedArticlesLayoutStyle relatedArticlesLayoutStyle) {

        boolean showWebArticles = Gateway.content().styleInfoGet().isShowWebRelatedItem();

        boolean isImageSelected = relatedArticlesLayoutStyle == RelatedArticlesLayoutStyle.images;

        final List<WebRelatedItem> webArticleList = article.getWebRelatedItems();
        final List<ArticleRelatedItem> internalArticleList = article.getArticleRelatedItems();

        final int lastPointer = internalArticleList.size() + webArticleList.size();

        // The capacity covers every related item plus the divider, the most this method can add.
        final ArrayList<ArticleBlock> relatedArticles = new ArrayList<>(lastPointer + 1);

        final ArticleBlock divider = new ReadMoreListItemBlock();
        relatedArticles.add(divider);

        if (showWebArticles) {
            for (WebRelatedItem item : webArticleList) {
                // Web rows carry -1 as article id and keep their content URL.
                final RelatedListItemBlock block = new RelatedListItemBlock(
                        item.getTitle(), item.getThumbnailUrl(), -1,
                        item.getContentUrl(), item.getDataPath(), isImageSelected
                );

                relatedArticles.add(block);
            }
        }

        for (ArticleRelatedItem item : internalArticleList) {
            // Internal rows carry the article id as an int and an empty content URL.
            final RelatedListItemBlock block = new RelatedListItemBlock(
                    item.getTitle(), item.getThumbnailUrl(), item.getArticleId().intValue(), "",
                    item.getDataPath(), isImageSelected
            );

            relatedArticles.add(block);
        }

        return relatedArticles;
    }

    /**
     * Identical to the combined header builder except that it produces a
     * SmallHeadImageWithTextBlock, used by article style 3.
     */
    private static ArticleBlock createSmallHeadImageWithTextBlock(ConstructedArticle constructedArticle) {
        String title = constructedArticle.getTitle();
        String author = constructedArticle.getAuthor();

        StyleInfo styleInfo;

        if (constructedArticle.getStyle() != null) {
            styleInfo = constructedArticle.getStyle();
        } else {
            styleInfo = Gateway.content().styleInfoGet();
        }

        float titleTextSize = TextSizeCalculator.getArticleTitleTextSize(styleInfo, App.getInstance().getResources().getBoolean(R.bool.isTablet));
        float authorTextSize = TextSizeCalculator.getArticleAuthorTextSize(styleInfo);
        String titleTextFont = styleInfo.getTextStyles().getHeadline().getFontName();
        String authorTextFont = styleInfo.getTextStyles().getSubheadline().getFontName();
        Typeface titleTypeface = TypefaceHelper.getFontByName(titleTextFont);
        Typeface authorTypeFace = TypefaceHelper.getFontByName(authorTextFont);
        int textColor = StyleInfo.getTextColor();
        SmallHeadImageWithTextBlock smallHeadImageWithTextBlock = new SmallHeadImageWithTextBlock("<b>" + title + "</b>", author, titleTextSize, authorTextSize, titleTypeface, authorTypeFace, textColor, constructedArticle.getThumbnailUrl());
        return smallHeadImageWithTextBlock;
    }
}
