/*
 * Wraps the one exposure factor, mapped from the exposure_factor JSON key, and moves it through a
 * Parcel as a decimal string.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * The member's exposure meter in a challenge; exposureFactor runs from 0 to 100.
 */
public class Exposure implements Parcelable {

    @SerializedName("exposure_factor")
    private BigDecimal exposureFactor;

    public Exposure() {
    }

    public BigDecimal getExposureFactor() {
        return exposureFactor;
    }

    //region Parcelable
    protected Exposure(Parcel in) {
        String factor = in.readString();
        // The value travels as text so the BigDecimal keeps its exact digits and scale: 37.50 is
        // written as "37.50" and read back as 37.50, not as a rounded double. A null written by
        // writeToParcel reads back as null.
        this.exposureFactor = factor == null ? null : new BigDecimal(factor);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exposureFactor == null ? null : this.exposureFactor.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Exposure> CREATOR = new Parcelable.Creator<Exposure>() {
        @Override
        public Exposure createFromParcel(Parcel source) {
            return new Exposure(source);
        }

        @Override
        public Exposure[] newArray(int size) {
            return new Exposure[size];
        }
    };
    //endregion
}
