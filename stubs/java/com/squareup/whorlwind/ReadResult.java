/*
 * Stand-in for Whorlwind's ReadResult (not served): the state of a read, with a message or the
 * value once the fingerprint has been read.
 */
package com.squareup.whorlwind;

import okio.ByteString;

public final class ReadResult {
    public enum ReadState {
        NEEDS_AUTH, UNRECOVERABLE_ERROR, RECOVERABLE_ERROR, AUTHORIZATION_ERROR, READY
    }

    public final ReadState readState;
    public final CharSequence message;
    public final ByteString value;

    ReadResult(ReadState readState, CharSequence message, ByteString value) {
        this.readState = readState;
        this.message = message;
        this.value = value;
    }
}
