package me.dwnld.core.network.oauth;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

/**
 * An OAuth2 access token with its refresh token; kept as JSON by PropertyManager.
 */
public class Token {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private long expiresIn;
    /** Milliseconds since the epoch; 0 when the server gave no lifetime. */
    @SerializedName("expires_at")
    private long expiresAt;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    void setIssuedAt(long nowMillis) {
        expiresAt = expiresIn > 0 ? nowMillis + expiresIn * 1000 : 0;
    }

    public boolean isExpired() {
        return expiresAt > 0 && System.currentTimeMillis() >= expiresAt;
    }

    public Token refresh(OAuth2Client client) throws IOException, AuthFailException {
        return client.refreshAccessToken(refreshToken);
    }
}
