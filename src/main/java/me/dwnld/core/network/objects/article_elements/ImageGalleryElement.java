package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One image, or a gallery when it holds more than one.
 */
public class ImageGalleryElement extends ArticleElement {
    @SerializedName("images")
    private List<ImageGalleryBlockElement> images = new ArrayList<>();

    public List<ImageGalleryBlockElement> getImageGalleryBlockElements() {
        return images != null ? images : new ArrayList<ImageGalleryBlockElement>();
    }
}
