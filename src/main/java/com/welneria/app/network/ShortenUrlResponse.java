/*
 * Gson fills shortUrl from the JSON key "short_url", and the rest comes from the base Response.
 * Parcelling writes the base fields first and the link after, and the Parcel constructor reads
 * them back in the same order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A shortened share link.
 */
public class ShortenUrlResponse extends Response {

    /**
     * Gson leaves this null when the key is absent, so getShortUrl can return null.
     */
    @SerializedName("short_url")
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }

    // region Parcelable
    public ShortenUrlResponse() {
    }

    public ShortenUrlResponse(Parcel in) {
        super(in);
        // Read right after super(in) to line up with the write in writeToParcel; a null link
        // parcels and reads back as null.
        this.shortUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.shortUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShortenUrlResponse> CREATOR = new Parcelable.Creator<ShortenUrlResponse>() {
        @Override
        public ShortenUrlResponse createFromParcel(Parcel source) {
            return new ShortenUrlResponse(source);
        }

        @Override
        public ShortenUrlResponse[] newArray(int size) {
            return new ShortenUrlResponse[size];
        }
    };
    // endregion
}
