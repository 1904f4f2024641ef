/*
 * Carries two feature flags from the server, taken from the enable_intercom and enable_search JSON
 * keys. It moves them across Parcels as one byte each, after the base Response fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GCMResponse extends Response {

    /**
     * If the JSON lacks a key, the flag keeps the boolean default of false.
     */
    @SerializedName("enable_intercom")
    private boolean isIntercomEnabled;
    @SerializedName("enable_search")
    private boolean isSearchPhotoEnabled;

    public boolean isIntercomEnabled() {
        return isIntercomEnabled;
    }

    public boolean isSearchPhotoEnabled() {
        return isSearchPhotoEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isIntercomEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSearchPhotoEnabled ? (byte) 1 : (byte) 0);
    }

    public GCMResponse() {
    }

    /**
     * Reads the flags in the order they were written, intercom first and then search. Swapping the
     * two reads would swap the flags.
     */
    public GCMResponse(Parcel in) {
        super(in);
        this.isIntercomEnabled = in.readByte() != 0;
        this.isSearchPhotoEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GCMResponse> CREATOR = new Parcelable.Creator<GCMResponse>() {
        @Override
        public GCMResponse createFromParcel(Parcel source) {
            return new GCMResponse(source);
        }

        @Override
        public GCMResponse[] newArray(int size) {
            return new GCMResponse[size];
        }
    };
}
