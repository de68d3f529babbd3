package me.dwnld.thrift;

/**
 * The AudioBlock struct of the article format, carried whole but not read by the app.
 */
public class AudioBlock extends OpaqueStruct<AudioBlock> {
    public AudioBlock() {
    }

    public AudioBlock(AudioBlock other) {
    }
}
