package me.dwnld.thrift;

/**
 * The DisplayProperties struct of the article format, carried whole but not read by the app.
 */
public class DisplayProperties extends OpaqueStruct<DisplayProperties> {
    public DisplayProperties() {
    }

    public DisplayProperties(DisplayProperties other) {
    }
}
