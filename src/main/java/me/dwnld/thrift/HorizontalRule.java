package me.dwnld.thrift;

/**
 * The HorizontalRule struct of the article format, carried whole but not read by the app.
 */
public class HorizontalRule extends OpaqueStruct<HorizontalRule> {
    public HorizontalRule() {
    }

    public HorizontalRule(HorizontalRule other) {
    }
}
