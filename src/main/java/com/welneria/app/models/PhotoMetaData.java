/*
 * Holds camera details for one photo as read from JSON, with exposure_time, focal_length and
 * f_number mapped from snake_case keys. The details are exposed only through getters. Every value
 * except iso is kept as a string exactly as received, and no getter parses or formats it.
 * Parceling writes five strings and one int in a fixed sequence that the Parcel constructor reads
 * back in the same order.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Camera data of a photo; absent values stay null (iso 0).
 */
public class PhotoMetaData implements Parcelable {

    private String model;
    private String lens;
    @SerializedName("exposure_time")
    private String exposureTime;
    private int iso;
    @SerializedName("focal_length")
    private String focalLength;
    @SerializedName("f_number")
    private String fNumber;

    public PhotoMetaData() {
    }

    public String getModel() {
        return model;
    }

    public String getLens() {
        return lens;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public int getIso() {
        return iso;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public String getFNumber() {
        // The getter is named getFNumber for the fNumber field, and its JSON key is f_number.
        return fNumber;
    }

    //region Parcelable
    protected PhotoMetaData(Parcel in) {
        this.model = in.readString();
        this.lens = in.readString();
        this.exposureTime = in.readString();
        // iso sits fourth, between exposureTime and focalLength, in both reader and writer.
        // Because an int cannot hold null, a missing value is 0 rather than null.
        this.iso = in.readInt();
        this.focalLength = in.readString();
        this.fNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeString(this.lens);
        dest.writeString(this.exposureTime);
        dest.writeInt(this.iso);
        dest.writeString(this.focalLength);
        dest.writeString(this.fNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoMetaData> CREATOR = new Parcelable.Creator<PhotoMetaData>() {
        @Override
        public PhotoMetaData createFromParcel(Parcel source) {
            return new PhotoMetaData(source);
        }

        @Override
        public PhotoMetaData[] newArray(int size) {
            return new PhotoMetaData[size];
        }
    };
    //endregion
}
