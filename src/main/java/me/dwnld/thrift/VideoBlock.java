package me.dwnld.thrift;

/**
 * The VideoBlock struct of the article format, carried whole but not read by the app.
 */
public class VideoBlock extends OpaqueStruct<VideoBlock> {
    public VideoBlock() {
    }

    public VideoBlock(VideoBlock other) {
    }
}
