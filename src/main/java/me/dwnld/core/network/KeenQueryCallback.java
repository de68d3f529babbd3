/*
 * Adapts Retrofit's success and failure into onSuccess, onParseError and onFailure for analytics
 * responses. Each reply decrements KeenApi's in-flight counter, and a successful body is checked
 * against the expected class before onSuccess runs.
 */
package me.dwnld.core.network;

import me.dwnld.core.network.objects.keen_analytics.AnalyticsResponse;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class KeenQueryCallback<T> extends BaseCallback<AnalyticsResponse<T>> {
    private static final String TAG = Utils.createLogTag(KeenQueryCallback.class);

    /**
     * The expected result class. KeenApi copies it from the caller's callback into the wrappers it
     * creates.
     */
    final Class<? super T> mClass;

    protected KeenQueryCallback(Class<? super T> clazz) {
        mClass = clazz;
    }

    @Override
    public final void success(AnalyticsResponse<T> analyticsResponse, Response response) {
        // Needs a live KeenApi instance when the reply arrives, since getInstance is dereferenced
        // here.
        KeenApi.getInstance().mQueryCount--;

        // A result passes if its simple class name matches mClass's ignoring case, or if it is an
        // instance of mClass. An ArrayList result with mClass ArrayList passes either way.
        if (analyticsResponse.getResult().getClass().getSimpleName().equalsIgnoreCase(mClass.getSimpleName()) ||
                mClass.isInstance(analyticsResponse.getResult())) {
            onSuccess(analyticsResponse);
        } else {
            DLog.log(TAG, "parse error: " + analyticsResponse.getResult().getClass().getSimpleName() + " != expected " + mClass.getSimpleName());

            onParseError();
        }
    }

    /**
     * The default does nothing, so a mismatched result is only logged unless a subclass overrides
     * this.
     */
    public void onParseError() {
        // override if you want custom behavior, but not necessary
    }

    @Override
    public abstract void onSuccess(AnalyticsResponse<T> analyticsResponse);

    @Override
    public final void failure(RetrofitError error) {
        KeenApi.getInstance().mQueryCount--;

        onFailure(error);
    }
}
