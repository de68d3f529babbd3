package me.dwnld.thrift;

/**
 * The MapBlock struct of the article format, carried whole but not read by the app.
 */
public class MapBlock extends OpaqueStruct<MapBlock> {
    public MapBlock() {
    }

    public MapBlock(MapBlock other) {
    }
}
