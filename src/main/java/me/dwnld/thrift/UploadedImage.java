package me.dwnld.thrift;

/**
 * The UploadedImage struct of the article format, carried whole but not read by the app.
 */
public class UploadedImage extends OpaqueStruct<UploadedImage> {
    public UploadedImage() {
    }

    public UploadedImage(UploadedImage other) {
    }
}
