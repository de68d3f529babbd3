package me.dwnld.thrift.content_fetch.fetched_content.java;

import me.dwnld.thrift.OpaqueStruct;

/**
 * The PageMetadata struct of a fetched video, carried whole but not read by the app.
 */
public class PageMetadata extends OpaqueStruct<PageMetadata> {
    public PageMetadata() {
    }

    public PageMetadata(PageMetadata other) {
    }
}
