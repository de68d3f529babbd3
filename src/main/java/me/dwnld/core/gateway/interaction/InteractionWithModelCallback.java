package me.dwnld.core.gateway.interaction;

/**
 * The answer of an interaction with the model: onRespond first, then ifSuccess or ifError.
 */
public abstract class InteractionWithModelCallback<T> {

    public void onRespond() {
    }

    public abstract void ifSuccess(T result);

    public abstract void ifError(Throwable error);
}
