package me.dwnld.core.network.oauth;

/**
 * The OAuth server refused the credentials or the refresh token.
 */
public class AuthFailException extends Exception {
    public AuthFailException(String message) {
        super(message);
    }
}
