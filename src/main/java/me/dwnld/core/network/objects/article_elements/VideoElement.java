package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * A video: its page or file, an embeddable player address when the host offers one, and a
 * thumbnail.
 */
public class VideoElement extends ArticleElement {
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("embeddable_video_url")
    private String embeddableVideoUrl;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("thumbnail_aspect_ratio")
    private double thumbnailAspectRatio;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getEmbeddableVideoUrl() {
        return embeddableVideoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public double getThumbnailAspectRatio() {
        return thumbnailAspectRatio;
    }
}
