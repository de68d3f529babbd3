package me.dwnld.thrift;

/**
 * The HostedImage struct of the article format, carried whole but not read by the app.
 */
public class HostedImage extends OpaqueStruct<HostedImage> {
    public HostedImage() {
    }

    public HostedImage(HostedImage other) {
    }
}
