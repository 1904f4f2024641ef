/*
 * Holds two URLs for sharing, a public one and a screenshot one, and carries them through a
 * Parcel. writeToParcel and the Parcel constructor handle publicUrl first and screenshotUrl
 * second, and either may be null, since Parcel strings allow null.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Share implements Parcelable {

    private String publicUrl;

    private String screenshotUrl;

    public Share() { }

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public void setScreenshotUrl(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two lines without changing the constructor would load each URL into the
        // other field.
        dest.writeString(this.publicUrl);
        dest.writeString(this.screenshotUrl);
    }

    public Share(Parcel in) {
        this.publicUrl = in.readString();
        this.screenshotUrl = in.readString();
    }

    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel source) {
            return new Share(source);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };
}
