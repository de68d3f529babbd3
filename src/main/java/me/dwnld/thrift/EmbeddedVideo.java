package me.dwnld.thrift;

/**
 * The EmbeddedVideo struct of the article format, carried whole but not read by the app.
 */
public class EmbeddedVideo extends OpaqueStruct<EmbeddedVideo> {
    public EmbeddedVideo() {
    }

    public EmbeddedVideo(EmbeddedVideo other) {
    }
}
