/*
 * One constructed-article JSON shared by the parser and block-builder tests. It holds at least one
 * element of each kind, and each element is placed by its parent_order.
 */
package me.dwnld.core.network;

/** A constructed article with an element of each kind, as the article's data path serves it. */
public final class ArticleFixture {
    /**
     * parent_order runs 1 to 8 across the text, gallery, video, audio, button, text and rule
     * elements, while the related items have none. The gallery at order 2 holds one image and the
     * one at order 3 holds two, which the builder test relies on to tell an IMAGE block from an
     * IMAGE_GALLERY block.
     */
    public static final String JSON = ("{'entity_id': 42, 'title': 'Title', 'author': 'Ann', 'thumbnail_url': 'https://example.org/t.png',"
            + " 'sharing': {'sharing_email_content': 'Read', 'sharing_message_content': 'Share', 'sharing_url_shortened': 'https://s.example/x'},"
            + " 'text_elements': [{'parent_order': 1, 'body': 'Hello [link]world[/link:1]',"
            + "    'inline_links': [{'ref_id': 1, 'target_url': 'https://example.org/w'}]},"
            + "  {'parent_order': 7, 'body': 'Part two', 'heading': true}],"
            + " 'image_gallery_elements': [{'parent_order': 2, 'images': [{'image_url': 'https://example.org/1.png', 'image_width': 4, 'image_height': 3}]},"
            + "  {'parent_order': 3, 'images': [{'image_url': 'https://example.org/2.png'}, {'image_url': 'https://example.org/3.png'}]}],"
            + " 'video_elements': [{'parent_order': 4, 'video_url': 'https://example.org/v.mp4', 'thumbnail_aspect_ratio': 1.5}],"
            + " 'audio_elements': [{'parent_order': 5, 'sound_type': 'direct_audio', 'sound_title': 'Song', 'sound_streaming_url': 'https://example.org/a.mp3'}],"
            + " 'buttons': [{'parent_order': 6, 'title': 'Buy', 'body': 'Now', 'url': 'https://example.org/buy'}],"
            + " 'rules': [{'parent_order': 8, 'width_percentage': 50, 'centered': true}],"
            + " 'article_related_items': [{'article_id': 43, 'title': 'Next', 'data_path': 'articles/43'}],"
            + " 'web_related_items': [{'title': 'Web', 'content_url': 'https://example.org/page'}]}").replace('\'', '"');

    /**
     * The private constructor means the class is only a holder for JSON.
     */
    private ArticleFixture() {
    }
}
