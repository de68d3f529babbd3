/*
 * An ordered list of ImageBlocks that sits at one position priority. add appends, and get and size
 * read in insertion order. get throws IndexOutOfBoundsException for an index outside 0 to size() -
 * 1, and a new gallery has size 0.
 */
package me.dwnld.core.view.article;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Several images shown as one swipeable gallery.
 */
public class ImageGalleryBlock extends ArticleBlock implements Serializable {
    private final List<ImageBlock> images = new ArrayList<>();

    public ImageGalleryBlock(int positionPriority) {
        this.positionPriority = positionPriority;
    }

    public void add(ImageBlock imageBlock) {
        images.add(imageBlock);
    }

    public ImageBlock get(int index) {
        return images.get(index);
    }

    public int size() {
        return images.size();
    }

    @Override
    public int getType() {
        return BlockTypes.IMAGE_GALLERY;
    }
}
