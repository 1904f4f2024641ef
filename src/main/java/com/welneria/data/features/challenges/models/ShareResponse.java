/*
 * Holds the two share links returned by the server, the public URL and the screenshot URL, mapped
 * by Gson from snake_case keys, and parcels them as two strings in declaration order.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ShareResponse implements Parcelable {

    @SerializedName("public_url")
    private String publicUrl;

    @SerializedName("screenshot_url")
    private String screenshotUrl;

    public ShareResponse() {}

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    public void setPublicUrl(final String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public void setScreenshotUrl(final String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Either string may be null; a null string written to a Parcel is read back as null by the
        // constructor.
        dest.writeString(publicUrl);
        dest.writeString(screenshotUrl);
    }

    public ShareResponse(final Parcel in) {
        publicUrl = in.readString();
        screenshotUrl = in.readString();
    }

    public static final Parcelable.Creator<ShareResponse> CREATOR = new Parcelable.Creator<>() {
        @Override
        public ShareResponse createFromParcel(final Parcel source) {
            return new ShareResponse(source);
        }

        @Override
        public ShareResponse[] newArray(final int size) {
            return new ShareResponse[size];
        }
    };
}
