/*
 * Holds a plan catalogue parsed by Gson: a list of features shared by all plans, and a list of
 * plans that each carry their own features, price fields, identifier and availability flag.
 * Callers read both lists through the getters, and getSize reports how many plans were parsed.
 * Feature and Plan are non-static inner classes, so each instance belongs to an enclosing
 * PlanDetails.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlanDetails {

    @SerializedName("commonFeatures")
    ArrayList<Feature> commonFeatures;


    @SerializedName("plans")
    ArrayList<Plan> plans;

    public ArrayList<PlanDetails.Plan> getPlans() {

        return plans;
    }

    public ArrayList<Feature> getCommonFeatures() {
        return commonFeatures;
    }

    /**
     * Reads plans directly, so it throws NullPointerException when the JSON had no "plans" key and
     * the field stayed null.
     */
    public int getSize() {
        return plans.size();
    }

    public class Feature {
        @SerializedName("label")
        public String label;
        @SerializedName("name")
        public String name;

        public Feature(String label, String name) {
            this.label = label;
            this.name = name;
        }
    }

    public class Plan {


        @SerializedName("features")
        public ArrayList<Feature> features;
        @SerializedName("id")
        public PreviewInfo.PlanType id;
        @SerializedName("amount")
        public int amount;
        @SerializedName("amountForCurrency")
        public String amountForCurrency;
        @SerializedName("interval")
        public String interval;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("currency")
        public String currency;
        @SerializedName("iap_product_id")
        public String iapProductId;
        /**
         * Stays false when the key is absent, because Gson leaves a primitive field at its
         * default.
         */
        @SerializedName("unavailable")
        public boolean isUnavailable;

    }
}
