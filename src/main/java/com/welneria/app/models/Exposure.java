package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/** How full the member's exposure meter is in a challenge: a factor from 0 to 100. */
public class Exposure implements Parcelable {

    @SerializedName("exposure_factor")
    private BigDecimal exposureFactor;

    public Exposure() {
    }

    public BigDecimal getExposureFactor() {
        return exposureFactor;
    }

    protected Exposure(Parcel in) {
        String factor = in.readString();
        exposureFactor = factor == null ? null : new BigDecimal(factor);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exposureFactor == null ? null : exposureFactor.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Exposure> CREATOR = new Creator<Exposure>() {
        @Override
        public Exposure createFromParcel(Parcel in) {
            return new Exposure(in);
        }

        @Override
        public Exposure[] newArray(int size) {
            return new Exposure[size];
        }
    };
}
