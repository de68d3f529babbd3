/*
 * Integer codes returned by each block's getType, one distinct value from 0 to 16 per block kind,
 * plus a separate SubBlock numbering from 0 for related article and related web sub-items.
 */
package me.dwnld.core.view.article;

public interface BlockTypes {

    int HEAD_IMAGE = 0;

    int HEAD_TEXT = 1;

    int TEXT = 2;

    int IMAGE = 3;

    int RELATED_CAROUSEL = 4;

    int VIDEO = 5;

    int IMAGE_GALLERY = 6;

    int AUDIO = 7;

    int HEAD_IMAGE_WITH_TEXT = 8;

    int BUTTON = 9;

    int RULE =10;

    int RELATED_LIST = 11;

    int RELATED_IMAGES = 12;

    int RELATED_NONE = 13;

    int RELATED_DIVIDER = 14;

    int PREMIUM = 15;

    int SMALL_HEAD_IMAGE_WITH_TEXT = 16;

    interface SubBlock
    {
        int RELATED_ARTICLE = 0;
        int RELATED_WEB = 1;
    }
}
