package me.dwnld.core.network;

import retrofit.Callback;

/**
 * A Retrofit callback that hands its outcome on to onSuccess or onFailure.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    public abstract void onSuccess(T object);

    public abstract void onFailure(Throwable throwable);
}
