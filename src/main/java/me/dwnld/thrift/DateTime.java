package me.dwnld.thrift;

/**
 * The DateTime struct of the article format, carried whole but not read by the app.
 */
public class DateTime extends OpaqueStruct<DateTime> {
    public DateTime() {
    }

    public DateTime(DateTime other) {
    }
}
