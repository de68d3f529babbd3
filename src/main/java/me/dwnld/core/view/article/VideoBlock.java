/*
 * Holds a thumbnail URL, the video URL and an aspect ratio as a double. Each is final and set in
 * the constructor, along with the position priority that orders the video among the article's
 * blocks.
 */
package me.dwnld.core.view.article;

/**
 * A video shown as its thumbnail; a tap plays the video URL.
 */
public class VideoBlock extends ArticleBlock {
    private final String imageUrl;
    private final String videoUrl;
    private final double aspectRatio;

    public VideoBlock(String imageUrl, String videoUrl, double aspectRatio, int positionPriority) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.aspectRatio = aspectRatio;
        this.positionPriority = positionPriority;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public int getType() {
        return BlockTypes.VIDEO;
    }
}
