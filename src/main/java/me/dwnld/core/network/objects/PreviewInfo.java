/*
 * Holds app and account settings parsed by Gson: name, about image, payment prompt state, signing
 * key, plan, permissions and API identifiers. Several getters replace missing data with a default.
 * isPublished treats an absent flag as false, isShowInAppPayment treats an absent in_app_payment
 * object as true, and getPlanPermissions creates an empty PlanPermissions on first call and keeps
 * it. confirmInAppPayment clears the prompt flag in memory only, so later isShowInAppPayment calls
 * return false.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

import me.dwnld.utils.DLog;

public class PreviewInfo {
    @SerializedName("about_image_url")
    private String aboutImageUrl;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("in_app_payment")
    private InAppPayment inAppPayment;
    @SerializedName("parse")
    private ParseInfo parseInfo;


    @SerializedName("api_signing_key")
    private String signingKey;

    @SerializedName("current_plan")
    private PlanType currentPlan;

    @SerializedName("plan_permissions")
    private PlanPermissions planPermissions;

    @SerializedName("partner_api_id")
    private String partnerApiId;

    @SerializedName("user_api_id")
    private String userApiId;


    /**
     * The field is boxed so that an absent key stays null instead of false; isPublished then folds
     * null into false.
     */
    @SerializedName("live_in_app_store")
    private Boolean isPublished;

    @SerializedName("user_email")
    private String userEmail;

    public boolean isPublished() {
        return isPublished != null && isPublished.booleanValue();
    }

    public String getAboutImageUrl() {
        return this.aboutImageUrl;
    }

    public String getAppName() {
        return this.appName;
    }

    public boolean isShowInAppPayment() {
        // With no in_app_payment object this returns true; with {"show": false} it returns false.
        return inAppPayment != null ? inAppPayment.isShow : true;

    }

    /**
     * Does nothing when no in_app_payment object was parsed, so isShowInAppPayment keeps returning
     * true after this call.
     */
    public void confirmInAppPayment() {
        if (inAppPayment != null) {
            inAppPayment.isShow = false;
        }
    }

    class InAppPayment {
        @SerializedName("show")
        public boolean isShow;
    }


    public ParseInfo getParseInfo() {
        return this.parseInfo;
    }


    public String getSigningKey() {
        return this.signingKey;
    }


    public void setCurrentPlan(PlanType currentPlan) {
        this.currentPlan = currentPlan;
    }

    public PlanType getCurrentPlan() {
        return currentPlan;
    }


    /**
     * current_plan and PlanDetails.Plan.id are matched to these constants by name, so renaming a
     * constant changes which JSON strings parse.
     */
    public enum PlanType {
        //0
        free,
        // 1
        basic,
        // 2
        pro
    }

    public static final String RED = "red";

    public static final String BLUE = "blue";

    public static final String GREEN = "green";

    public static final String ALPHA = "alpha";

    public PlanPermissions getPlanPermissions() {
        // Creates an empty instance lazily, so callers never receive null. The created object is
        // stored, so later calls return it and any setter changes made on it persist.
        if (planPermissions == null) {
            planPermissions = new PlanPermissions();
        }
        return planPermissions;
    }

    public void setSigningKey(String signingKey) {
        // Logs only a tag and a fixed message, never the key value.
        DLog.log("sign url", "setSigningKey");
        this.signingKey = signingKey;
    }

    public void setPartnerApiId(String partnerApiId) {
        this.partnerApiId = partnerApiId;
    }

    public String getPartnerApiId() {
        return partnerApiId;
    }

    public void setUserApiId(String userApiId) {
        this.userApiId = userApiId;
    }

    public String getUserApiId() {
        return userApiId;
    }


    @Override
    public String toString() {
        // Prints "****" in place of the signing key when one is set, and "null" when it is not.
        // The labels are joined without separators, for example "partner_api_id p1api_signing_key
        // ****user_api_id u1".
        return "partner_api_id " + partnerApiId + "api_signing_key " + (signingKey != null ? "****" : null) + "user_api_id " + userApiId;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
