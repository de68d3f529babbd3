package me.dwnld.thrift;

/**
 * The ImageGalleryBlock struct of the article format, carried whole but not read by the app.
 */
public class ImageGalleryBlock extends OpaqueStruct<ImageGalleryBlock> {
    public ImageGalleryBlock() {
    }

    public ImageGalleryBlock(ImageGalleryBlock other) {
    }
}
