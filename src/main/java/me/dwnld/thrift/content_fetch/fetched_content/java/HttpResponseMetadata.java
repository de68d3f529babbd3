package me.dwnld.thrift.content_fetch.fetched_content.java;

import me.dwnld.thrift.OpaqueStruct;

/**
 * The HttpResponseMetadata struct of a fetched video, carried whole but not read by the app.
 */
public class HttpResponseMetadata extends OpaqueStruct<HttpResponseMetadata> {
    public HttpResponseMetadata() {
    }

    public HttpResponseMetadata(HttpResponseMetadata other) {
    }
}
