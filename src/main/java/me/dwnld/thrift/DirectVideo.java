package me.dwnld.thrift;

/**
 * The DirectVideo struct of the article format, carried whole but not read by the app.
 */
public class DirectVideo extends OpaqueStruct<DirectVideo> {
    public DirectVideo() {
    }

    public DirectVideo(DirectVideo other) {
    }
}
