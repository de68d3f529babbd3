package me.dwnld.thrift;

/**
 * The ShoppableBlock struct of the article format, carried whole but not read by the app.
 */
public class ShoppableBlock extends OpaqueStruct<ShoppableBlock> {
    public ShoppableBlock() {
    }

    public ShoppableBlock(ShoppableBlock other) {
    }
}
