package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Body of users/password: asks the API to mail a password reset.
 */
public class ForgotPasswordReq {
    @SerializedName("user")
    private UserData user;

    public void setUser(UserData user) {
        this.user = user;
    }
}
