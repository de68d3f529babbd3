package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded image, as a data: URL.
 */
public class ImageUpload {
    @SerializedName("image_url")
    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
