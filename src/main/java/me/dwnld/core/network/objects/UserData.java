package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The user part of a request: the publisher's e-mail.
 */
public class UserData {
    @SerializedName("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
