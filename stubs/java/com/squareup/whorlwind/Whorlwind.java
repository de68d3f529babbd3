/*
 * Stand-in for Whorlwind (not served): values written under a name are kept in the storage and
 * read back only after a recognised fingerprint on the sensor stand-in; a name with no value
 * reads as READY with a null value at once.
 */
package com.squareup.whorlwind;

import android.content.Context;

import okio.ByteString;
import rx.Observable;
import rx.Subscriber;

public class Whorlwind {
    private final Storage storage;

    private Whorlwind(Storage storage) {
        this.storage = storage;
    }

    public static Whorlwind create(Context context, Storage storage, String keyAlias) {
        return new Whorlwind(storage);
    }

    public boolean canStoreSecurely() {
        return FingerprintSensor.isEnrolled();
    }

    /** A null value removes the name. */
    public void write(String name, ByteString value) {
        if (value == null) {
            storage.remove(name);
        } else {
            storage.put(name, value);
        }
    }

    public Observable<ReadResult> read(final String name) {
        return Observable.create(new Observable.OnSubscribe<ReadResult>() {
            @Override
            public void call(final Subscriber<? super ReadResult> subscriber) {
                final ByteString value = storage.get(name);
                if (value == null) {
                    subscriber.onNext(new ReadResult(ReadResult.ReadState.READY, null, null));
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(new ReadResult(ReadResult.ReadState.NEEDS_AUTH, null, null));
                FingerprintSensor.await(new FingerprintSensor.Reader() {
                    @Override
                    public void onTouch(boolean recognized) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (recognized) {
                            subscriber.onNext(new ReadResult(ReadResult.ReadState.READY, null, value));
                            subscriber.onCompleted();
                        } else {
                            subscriber.onNext(new ReadResult(ReadResult.ReadState.AUTHORIZATION_ERROR, "Fingerprint not recognized.", null));
                        }
                    }
                });
            }
        });
    }
}
