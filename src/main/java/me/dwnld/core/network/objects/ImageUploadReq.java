/*
 * Gson writes this as {"branding_image": {"branding_image": {"image_url": ...}}}, because
 * BrandingImage nests the image under the same key.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Body of upload_app_image.
 */
public class ImageUploadReq {
    @SerializedName("branding_image")
    private BrandingImage brandingImage;

    public void setBrandingImage(BrandingImage brandingImage) {
        this.brandingImage = brandingImage;
    }
}
