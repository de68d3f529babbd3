package me.dwnld.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Posted on the RxBus when the API answers 410: this app version must be updated. Parcelable, so
 * that the screen showing its dialog keeps it across a restart.
 */
public class DeprecatedApiEvent implements Parcelable {
    private final String title;
    private final String message;
    private final String redirectUrl;

    public DeprecatedApiEvent(String title, String message, String redirectUrl) {
        this.title = title;
        this.message = message;
        this.redirectUrl = redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(redirectUrl);
    }

    public static final Creator<DeprecatedApiEvent> CREATOR = new Creator<DeprecatedApiEvent>() {
        @Override
        public DeprecatedApiEvent createFromParcel(Parcel in) {
            return new DeprecatedApiEvent(in.readString(), in.readString(), in.readString());
        }

        @Override
        public DeprecatedApiEvent[] newArray(int size) {
            return new DeprecatedApiEvent[size];
        }
    };
}
