/*
 * Holds the public and screenshot URLs of a shared item, filled from JSON by Gson and passed as a
 * Parcelable.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Share implements Parcelable {
    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    @SerializedName("public_url")
    private String publicUrl;
    @SerializedName("screenshot_url")
    private String screenshotUrl;

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them; null strings survive the
        // round trip.
        dest.writeString(publicUrl);
        dest.writeString(screenshotUrl);
    }

    public Share() {

    }

    public Share(Parcel in) {
        publicUrl = in.readString();
        screenshotUrl = in.readString();
    }
}
