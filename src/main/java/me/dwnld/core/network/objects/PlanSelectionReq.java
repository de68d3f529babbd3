/*
 * Filled through its setters and written by Gson under the keys email, plan, token and token_type.
 * plan is written in whatever form Gson gives PreviewInfo.PlanType. Fields left unset keep their
 * Java default of null.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the billing request: the chosen plan and the store's purchase token.
 */
public class PlanSelectionReq {
    @SerializedName("email")
    private String email;
    @SerializedName("plan")
    private PreviewInfo.PlanType plan;
    @SerializedName("token")
    private String token;
    @SerializedName("token_type")
    private String token_type;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPlan(PreviewInfo.PlanType plan) {
        this.plan = plan;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
