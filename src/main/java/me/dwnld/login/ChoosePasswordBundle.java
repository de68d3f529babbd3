/*
 * Carries four strings for ChoosePasswordFragment across a Parcel: writeToParcel writes them in
 * field order, and CREATOR reads them back in that same order.
 */
package me.dwnld.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What ChoosePasswordFragment needs to set the password of an invited publisher.
 */
class ChoosePasswordBundle implements Parcelable {
    final String email;
    final String partnerApiId;
    final String userApiId;
    final String signingKey;

    ChoosePasswordBundle(String email, String partnerApiId, String userApiId, String signingKey) {
        this.email = email;
        this.partnerApiId = partnerApiId;
        this.userApiId = userApiId;
        this.signingKey = signingKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor parameters used in createFromParcel; swapping
        // two writes would swap the values read back, without any error.
        dest.writeString(email);
        dest.writeString(partnerApiId);
        dest.writeString(userApiId);
        dest.writeString(signingKey);
    }

    public static final Creator<ChoosePasswordBundle> CREATOR = new Creator<ChoosePasswordBundle>() {
        @Override
        public ChoosePasswordBundle createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads fill email, partnerApiId,
            // userApiId and signingKey in turn.
            return new ChoosePasswordBundle(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ChoosePasswordBundle[] newArray(int size) {
            return new ChoosePasswordBundle[size];
        }
    };
}
