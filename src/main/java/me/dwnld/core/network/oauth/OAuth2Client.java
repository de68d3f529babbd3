/*
 * Exchanges the publisher's credentials, or a refresh token, for a Token by POSTing a form to the
 * site's token path. Both grants go through requestToken. It adds the client id and secret when
 * they are present, passes the URL through HostOverride.map, and throws AuthFailException on a
 * refused answer or one without an access token. It then stamps the token's expiry from the
 * current time.
 */
package me.dwnld.core.network.oauth;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import me.dwnld.core.network.HostOverride;
import me.dwnld.utils.Utils;

/**
 * OAuth2 password-grant client: gets and refreshes tokens at {site}/oauth/token. Calls block, so
 * they run on the network thread that needs the token.
 */
public class OAuth2Client {
    static final String TOKEN_PATH = "/oauth/token";

    private final String username;
    private final String password;
    private final String clientId;
    private final String clientSecret;
    private final String site;
    private final OkHttpClient httpClient = new OkHttpClient();

    public OAuth2Client(String username, String password, String clientId, String clientSecret, String site) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.site = site;
    }

    public Token getAccessToken() throws IOException, AuthFailException {
        FormEncodingBuilder form = new FormEncodingBuilder()
                .add("grant_type", "password")
                .add("username", username)
                .add("password", password);
        return requestToken(form);
    }

    /**
     * With no refresh token it falls back to a full password grant, so a token stored without one
     * can still be renewed.
     */
    Token refreshAccessToken(String refreshToken) throws IOException, AuthFailException {
        if (refreshToken == null) {
            return getAccessToken();
        }
        FormEncodingBuilder form = new FormEncodingBuilder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken);
        return requestToken(form);
    }

    private Token requestToken(FormEncodingBuilder form) throws IOException, AuthFailException {
        if (clientId != null) {
            form.add("client_id", clientId);
        }
        if (clientSecret != null) {
            form.add("client_secret", clientSecret);
        }
        RequestBody body = form.build();
        Request request = new Request.Builder()
                .url(HostOverride.map(site + TOKEN_PATH))
                .post(body)
                .build();
        // Blocking call; a network failure surfaces as IOException. Any HTTP answer is read in
        // full, so a refusal can quote its body.
        Response response = httpClient.newCall(request).execute();
        String text = response.body().string();
        if (!response.isSuccessful()) {
            throw new AuthFailException("Token request refused: " + response.code() + " " + text);
        }
        Token token = Utils.getGson().fromJson(text, Token.class);
        // A successful status is not enough: an answer that parses to null or has no access_token
        // also counts as a refusal.
        if (token == null || token.getAccessToken() == null) {
            throw new AuthFailException("No access token in answer");
        }
        // Stamped on receipt. With expires_in 3600 and the clock at t ms, the token expires at t +
        // 3,600,000.
        token.setIssuedAt(System.currentTimeMillis());
        return token;
    }
}
