package me.dwnld.thrift;

/**
 * The Button struct of the article format, carried whole but not read by the app.
 */
public class Button extends OpaqueStruct<Button> {
    public Button() {
    }

    public Button(Button other) {
    }
}
