/*
 * Stores the permission flags and analytics tier of the current plan. Gson maps them from a
 * "plan_permissions" JSON object, and each field has a plain getter and setter. Every field
 * carries @Expose, so the object still parses under a Gson built to skip fields without that
 * annotation. A key missing from the JSON leaves its boolean false and analyticsLevel null.
 * PreviewInfo.getPlanPermissions hands out a fresh instance in exactly that all-default state when
 * no permissions were sent.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * {
 * "plan_permissions":{
 * "can_edit_advertising":false, "can_send_push_notifications":false,
 * "can_use_double_click":false,
 * "analytics_access":false
 * "payment_not_required": true }
 */
public class PlanPermissions {

    @Expose
    @SerializedName("can_edit_advertising")
    private boolean canEditAdvertising;

    @Expose
    @SerializedName("can_use_double_click")
    private boolean canUseDoubleClick;

    @Expose
    @SerializedName("can_send_push_notifications")
    private boolean canSendPushNotifications;

    @Expose
    @SerializedName("analytics_access")
    private boolean analyticsAccess;

    @Expose
    @SerializedName("payment_not_required")
    private boolean paymentNotRequired;

    /**
     * commerce_allowed, advertising_always_on and analytics_level are read as well, although the
     * sample above shows only five keys.
     */
    @Expose
    @SerializedName("commerce_allowed")
    private boolean commerceAllowed;

    @Expose
    @SerializedName("advertising_always_on")
    private boolean advertisingAlwaysOn;

    @Expose
    @SerializedName("analytics_level")
    private AnalyticsLevel analyticsLevel;

    /**
     * Gson matches these constants by their lowercase names, so JSON "free", "standard" or "pro"
     * selects one, and any other string gives null.
     */
    public enum AnalyticsLevel {
        free, standard, pro
    }

    public boolean isCanEditAdvertising() {
        return canEditAdvertising;
    }

    public void setCanEditAdvertising(boolean canEditAdvertising) {
        this.canEditAdvertising = canEditAdvertising;
    }


    public boolean isCanUseDoubleClick() {
        return canUseDoubleClick;
    }

    public void setCanUseDoubleClick(boolean canUseDoubleClick) {
        this.canUseDoubleClick = canUseDoubleClick;
    }


    public boolean isCanSendPushNotifications() {
        return canSendPushNotifications;
    }

    public void setCanSendPushNotifications(boolean canSendPushNotifications) {
        this.canSendPushNotifications = canSendPushNotifications;
    }


    public boolean isAnalyticsAccess() {
        return analyticsAccess;
    }

    public void setAnalyticsAccess(boolean analyticsAccess) {
        this.analyticsAccess = analyticsAccess;
    }


    public boolean isPaymentNotRequired() {
        return paymentNotRequired;
    }

    public void setPaymentNotRequired(boolean paymentNotRequired) {
        this.paymentNotRequired = paymentNotRequired;
    }

    public boolean isCommerceAllowed() {
        return commerceAllowed;
    }

    public void setCommerceAllowed(boolean commerceAllowed) {
        this.commerceAllowed = commerceAllowed;
    }


    public boolean isAdvertisingAlwaysOn() {
        return advertisingAlwaysOn;
    }

    public void setAdvertisingAlwaysOn(boolean advertisingAlwaysOn) {
        this.advertisingAlwaysOn = advertisingAlwaysOn;

    }

    /**
     * Returns null when analytics_level was absent or held an unknown tier name, so compare with a
     * constant only after a null check.
     */
    public AnalyticsLevel getAnalyticsLevel() {
        return analyticsLevel;
    }

    /**
     * Accepts null, which puts the object back in the same state as a missing JSON key.
     */
    public void setAnalyticsLevel(AnalyticsLevel analyticsLevel) {
        this.analyticsLevel = analyticsLevel;
    }
}
