/*
 * Gson writes this as {"password": ...}. The setter fills its single field before the request goes
 * out.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the choose-password request.
 */
public class PasswordReq {
    @SerializedName("password")
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
