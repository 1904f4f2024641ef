/*
 * Gson reads the JSON key url into photoUrl; the parcel holds the base Response fields and then
 * that one string.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of setting an uploaded photo as the profile photo or cover: the address of the photo now
 * in use.
 */
public class PhotoSelectorResponse extends Response {

    /**
     * The annotation ties the JSON key url to photoUrl, so renaming the field keeps the mapping
     * while changing the annotation value breaks it.
     */
    @SerializedName("url")
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    // region Parcelable
    public PhotoSelectorResponse() {
    }

    public PhotoSelectorResponse(Parcel in) {
        super(in);
        // Read after super(in) to match writeToParcel, which writes the base fields before the
        // address; a null address reads back as null.
        this.photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.photoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoSelectorResponse> CREATOR = new Parcelable.Creator<PhotoSelectorResponse>() {
        @Override
        public PhotoSelectorResponse createFromParcel(Parcel source) {
            return new PhotoSelectorResponse(source);
        }

        @Override
        public PhotoSelectorResponse[] newArray(int size) {
            return new PhotoSelectorResponse[size];
        }
    };
    // endregion
}
