package me.dwnld.thrift;

/**
 * The TwitterBlock struct of the article format, carried whole but not read by the app.
 */
public class TwitterBlock extends OpaqueStruct<TwitterBlock> {
    public TwitterBlock() {
    }

    public TwitterBlock(TwitterBlock other) {
    }
}
