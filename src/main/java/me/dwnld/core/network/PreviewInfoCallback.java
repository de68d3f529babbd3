/*
 * Retrofit callback for PreviewInfo. Success passes the body straight to onSuccess. Failure logs
 * the error, then handles a 410 status by posting a DeprecatedApiEvent. Other errors show the
 * body's error or message in a popup, and any other status of 400 or above also sends a logout
 * event. onFailure runs after every branch, and exceptions from it are not caught here.
 */
package me.dwnld.core.network;

import me.dwnld.App;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.RxBus;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.core.network.objects.deprecated_response.DeprecatedApiResponse;
import me.dwnld.events.DeprecatedApiEvent;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class PreviewInfoCallback extends BaseCallback<PreviewInfo> {
    private static final String TAG = "PreviewInfoCallback";

    @Override
    public final void success(PreviewInfo previewInfo, Response response) {
        onSuccess(previewInfo);
    }

    @Override
    public final void failure(RetrofitError error) {
        DLog.logException(TAG, error);

        // The localized defaults stay in place until parsing the body replaces them. A failure
        // partway keeps the fields already assigned.
        if (error.getResponse() != null && error.getResponse().getStatus() == 410) {
            String dialogTitle = App.getInstance().getString(R.string.app_update_req_title);
            String dialogMessage = App.getInstance().getString(R.string.app_update_req_message);
            String redirectUrl = null;
            try {
                DeprecatedApiResponse deprecatedApiResponse = (DeprecatedApiResponse) error.getBodyAs(DeprecatedApiResponse.class);
                dialogTitle = deprecatedApiResponse.getTitle();
                dialogMessage = deprecatedApiResponse.getMessage();
                redirectUrl = deprecatedApiResponse.getUrl().getAndroid();
            } catch (Exception e) {
                DLog.logException(TAG, e);
            }
            RxBus.getInstance().post(new DeprecatedApiEvent(dialogTitle, dialogMessage, redirectUrl));
        } else {
            try {
                ErrorBody errorBody = (ErrorBody) error.getBodyAs(ErrorBody.class);
                if (errorBody != null && (errorBody.error != null || errorBody.message != null)) {
                    DLog.d(TAG, "Error body: " + (errorBody.error != null ? errorBody.error : errorBody.message));
                    PopupMessage.showMessage(errorBody.error != null ? errorBody.error : errorBody.message);
                }
            } catch (Throwable t) {
                DLog.logException(TAG, t);
                PopupMessage.showMessage(R.string.error);
            }

            // A failure with no response, such as a network error, does not log the user out.
            Response errorResponse = error.getResponse();
            if (errorResponse != null && errorResponse.getStatus() >= 400) {
                    LogoutEvent.sendEvent();
            }
        }

        // Runs for 410s, body errors and network failures alike.
        onFailure(error);
    }
}
