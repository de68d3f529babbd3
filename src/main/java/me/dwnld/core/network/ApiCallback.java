/*
 * Routes Retrofit's success and failure to onSuccess and onFailure, and handles every failure for
 * the whole app before handing it on. A 410 response posts a DeprecatedApiEvent on the RxBus, and
 * other failures may show a popup.
 */
package me.dwnld.core.network;

import me.dwnld.App;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.RxBus;
import me.dwnld.core.network.objects.deprecated_response.DeprecatedApiResponse;
import me.dwnld.events.DeprecatedApiEvent;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class ApiCallback <T> extends BaseCallback<T> {
	private static final String TAG = "ApiCallback";

	@Override
	final public void success(T object, Response response) {
		onSuccess(object);
	}

	@Override
	final public void failure(RetrofitError error) {

		if (error.getResponse() != null && error.getResponse().getStatus() == 410) {
			// API version is deprecated: ask the user to update the app
			String dialogTitle = App.getInstance().getString(R.string.app_update_req_title);
			String dialogMessage = App.getInstance().getString(R.string.app_update_req_message);
			// The resource strings stay as defaults if parsing throws. Fields are replaced in
			// order, so a body without a url still changes the title and message but leaves
			// redirectUrl null.
			String redirectUrl = null;
			try {
				DeprecatedApiResponse ex = (DeprecatedApiResponse) error.getBodyAs(DeprecatedApiResponse.class);
				dialogTitle = ex.getTitle();
				dialogMessage = ex.getMessage();
				redirectUrl = ex.getUrl().getAndroid();
			} catch (Exception deSerialEx) {
				DLog.logException(TAG, deSerialEx);
			}

			RxBus.getInstance().post(new DeprecatedApiEvent(dialogTitle, dialogMessage, redirectUrl));
		} else {
			// show basic error popup
			try {
				ErrorBody body = (ErrorBody) error.getBodyAs(ErrorBody.class);
				// A popup appears only if error or message is set, and error is preferred. A null
				// body shows nothing, and if reading the body throws, the generic error string is
				// shown instead.
				if (body != null && (body.error != null || body.message != null)) {
					DLog.d(TAG, "Error body: " + (body.error != null ? body.error: body.message));
					PopupMessage.showMessage(body.error != null ? body.error: body.message);
				}
			} catch (Throwable t) {
				DLog.logException(TAG, t);
				PopupMessage.showMessage(R.string.error);
			}
		}
		// onFailure runs on every failure path, after the dialog event has been posted or the
		// popup shown.
		onFailure(error);
	}
}
