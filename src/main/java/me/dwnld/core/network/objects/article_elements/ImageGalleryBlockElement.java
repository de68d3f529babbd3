/*
 * Holds one gallery image as Gson reads it from JSON: its address, title and pixel size.
 */
package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * An image of a gallery element.
 */
public class ImageGalleryBlockElement {
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("title")
    private String title;
    /**
     * Width and height stay 0 when the JSON omits them, so check for zero before dividing one by
     * the other.
     */
    @SerializedName("image_width")
    private int imageWidth;
    @SerializedName("image_height")
    private int imageHeight;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
