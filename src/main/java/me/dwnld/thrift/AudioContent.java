package me.dwnld.thrift;

/**
 * The AudioContent struct of the article format, carried whole but not read by the app.
 */
public class AudioContent extends OpaqueStruct<AudioContent> {
    public AudioContent() {
    }

    public AudioContent(AudioContent other) {
    }
}
