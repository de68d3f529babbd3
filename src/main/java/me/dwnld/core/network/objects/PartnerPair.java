/*
 * Groups two partners and an int ordinal, read by Gson from the displayor_partner,
 * displayee_partner and displayor_partner_ordinal keys; only the second partner has a getter.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

public class PartnerPair {
    public static final String PARTNER_ORDINAL = "displayor_partner_ordinal";
    public static final String FIRST_PARTNER = "displayor_partner";
    public static final String SECOND_PARTNER = "displayee_partner";

    @SerializedName(PARTNER_ORDINAL)
    int mPartnerOrdinal;
    @SerializedName(FIRST_PARTNER)
    Partner mFirstPartner;
    @SerializedName(SECOND_PARTNER)
    Partner mSecondPartner;

    public PartnerPair() {
        //GSON
    }

    public PartnerPair(int partnerOrdinal, Partner firstPartner, Partner secondPartner) {
        this.mPartnerOrdinal = partnerOrdinal;
        this.mFirstPartner = firstPartner;
        this.mSecondPartner = secondPartner;
    }

    @Override
    public String toString() {
        // Expects both partners to be set; prints the ordinal and both API names, for example "2
        // alpha beta".
        return mPartnerOrdinal + " " + mFirstPartner.mApiName + " " + mSecondPartner.mApiName;
    }

    public Partner getSecondPartner() {
        return mSecondPartner;
    }

}
