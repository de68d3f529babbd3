package me.dwnld.core.view.article;

/**
 * The article's head image, above or below its title.
 */
public class HeadImageBlock extends ArticleBlock {
    private final String imageUrl;

    public HeadImageBlock(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getType() {
        return BlockTypes.HEAD_IMAGE;
    }

    /** Always first. */
    @Override
    public int getPositionPriority() {
        return -5;
    }
}
