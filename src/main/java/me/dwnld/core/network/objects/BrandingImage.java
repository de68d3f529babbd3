package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The branding logo of an upload request.
 */
public class BrandingImage {
    @SerializedName("branding_image")
    private ImageUpload brandingImage;

    public void setBrandingImage(ImageUpload brandingImage) {
        this.brandingImage = brandingImage;
    }
}
