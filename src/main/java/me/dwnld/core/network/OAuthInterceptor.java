/*
 * OkHttp interceptor that adds a bearer token to each request. The token is read from the static
 * field, then from PropertyManager, and otherwise fetched by an OAuth2Client built from
 * ApiHelper's username and password. An expired token is refreshed, and any new or refreshed token
 * is saved back. Both static fields are shared by all instances and subclasses and are guarded by
 * the class lock.
 */
package me.dwnld.core.network;

import android.text.TextUtils;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import me.dwnld.App;
import me.dwnld.RxBus;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.oauth.AuthFailException;
import me.dwnld.core.network.oauth.OAuth2Client;
import me.dwnld.core.network.oauth.Token;
import me.dwnld.events.NoNetworkEvent;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

class OAuthInterceptor implements Interceptor {
    private static final String TAG = Utils.createLogTag(OAuthInterceptor.class);

    private static final String LOGIN_BASE_URL = "https://login.app.example";

    /**
     * Created once from the credentials present at that time and reused afterwards.
     */
    static OAuth2Client oAuth2Client;
    static Token accessToken;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Only posts an event. The request still proceeds below.
        if (!App.getInstance().hasNetworkConnection()) {
            RxBus.getInstance().post(new NoNetworkEvent());
        }

        final Request authReq;
        Response response = null;
        try {
            authReq = authorizeRequest(chain.request());
            response = chain.proceed(authReq);
        } catch (AuthFailException authEx) {
            DLog.logException(TAG, authEx);
            LogoutEvent.sendEvent();
            response = chain.proceed(chain.request());
        }
        return response;
    }

    protected Request authorizeRequest(Request request) throws IOException, AuthFailException {
        // getAccessToken stores it in the static field, so later requests reuse this token.
        final Token token = getAccessToken();
        Request.Builder reqBuilder = request.newBuilder();
        if (token != null) {
            reqBuilder.addHeader("Authorization", "Bearer " + token.getAccessToken());
        }
        return reqBuilder.build();
    }

    /**
     * The class lock keeps concurrent requests from fetching or refreshing the token at the same
     * time.
     */
    protected final Token getAccessToken() throws IOException, AuthFailException {
        synchronized (OAuthInterceptor.class) {
            if (accessToken == null) {
                accessToken = PropertyManager.getInstance().getAccessToken();
            }

            if (oAuth2Client == null) {
                // Without credentials, the stored token is returned as it is, possibly null or
                // expired, and no refresh is tried.
                if (TextUtils.isEmpty(ApiHelper.username) || TextUtils.isEmpty(ApiHelper.password)) {
                    return accessToken;
                }
                oAuth2Client = new OAuth2Client(ApiHelper.username, ApiHelper.password, "", null, LOGIN_BASE_URL);
            }

            // Only reached with a client available, so a missing token is fetched and saved before
            // the expiry check.
            if (accessToken == null) {
                accessToken = oAuth2Client.getAccessToken();
                PropertyManager.getInstance().saveAccessToken(accessToken);
            }

            // Refreshes in place and saves the result, so the next request sees the new token.
            if (accessToken.isExpired()) {
                accessToken = accessToken.refresh(oAuth2Client);
                PropertyManager.getInstance().saveAccessToken(accessToken);
            }

            return accessToken;
        }
    }
}
