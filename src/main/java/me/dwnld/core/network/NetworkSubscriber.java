/*
 * Base Rx subscriber whose onError turns server errors into user feedback before handing the
 * throwable to the subclass's onFailure. A Retrofit error with status 410 posts a
 * DeprecatedApiEvent on the RxBus. Any other Retrofit error shows the body's error or message text
 * in a popup. Throwables that are not Retrofit errors go straight to onFailure, and anything
 * onFailure throws is logged and swallowed.
 */
package me.dwnld.core.network;

import me.dwnld.App;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.RxBus;
import me.dwnld.core.network.objects.deprecated_response.DeprecatedApiResponse;
import me.dwnld.events.DeprecatedApiEvent;
import me.dwnld.utils.DLog;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.Utils;

import retrofit.RetrofitError;

public abstract class NetworkSubscriber<T> extends SimpleSubscriber<T> {

    private static final String TAG = "NetworkSubscriber";

    /**
     * Final, so every subclass gets this handling and can only react through onFailure.
     */
    @Override
    public final void onError(Throwable e) {
        if (e instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) e;

            // A 410 status raises the update-required event. The localized defaults are replaced
            // by fields parsed from the response body. If parsing fails midway, the fields already
            // assigned keep their new values.
            if (error.getResponse() != null && error.getResponse().getStatus() == 410) {
                String dialogTitle = App.getInstance().getString(R.string.app_update_req_title);
                String dialogMessage = App.getInstance().getString(R.string.app_update_req_message);
                String redirectUrl = null;
                try {
                    DeprecatedApiResponse deprecatedApiResponse = (DeprecatedApiResponse) error.getBodyAs(DeprecatedApiResponse.class);
                    dialogTitle = deprecatedApiResponse.getTitle();
                    dialogMessage = deprecatedApiResponse.getMessage();
                    redirectUrl = deprecatedApiResponse.getUrl().getAndroid();
                } catch (Exception e1) {
                    DLog.logException(TAG, e1);
                }
                RxBus.getInstance().post(new DeprecatedApiEvent(dialogTitle, dialogMessage, redirectUrl));
            } else {
                // When the body has both error and message, error wins. A body with neither shows
                // nothing. A body that cannot be parsed shows the generic error string.
                try {
                    ErrorBody errorBody = (ErrorBody) error.getBodyAs(ErrorBody.class);
                    if (errorBody != null && (errorBody.error != null || errorBody.message != null)) {
                        DLog.d(TAG, "Error body: " + (errorBody.error != null ? errorBody.error
                                : errorBody.message));
                        PopupMessage.showMessage(errorBody.error != null ? errorBody.error :
                                errorBody.message);
                    }
                } catch (Throwable t) {
                    DLog.logException(TAG, t);
                    PopupMessage.showMessage(R.string.error);
                }
            }

        }

        // Wrapped so that an exception from the subclass is logged rather than sent back into the
        // Rx chain.
        try {
            onFailure(e);
        } catch (Throwable t) {
            DLog.logException(TAG, t);
        }
    }

    public abstract void onFailure(Throwable e);


}
