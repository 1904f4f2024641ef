/*
 * A Response subclass with no fields of its own. Parceling only passes through to Response, so it
 * carries exactly the base response's data.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.network.Response;

/**
 * Answer of claiming the daily reward; only success is read.
 */
public class ClaimRewardResponse extends Response {

    // region Parcelable
    public ClaimRewardResponse() {
    }

    public ClaimRewardResponse(Parcel in) {
        // Everything read comes from Response's parcel constructor.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing beyond Response's fields, so the reads and writes stay paired.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ClaimRewardResponse> CREATOR = new Parcelable.Creator<ClaimRewardResponse>() {
        @Override
        public ClaimRewardResponse createFromParcel(Parcel source) {
            return new ClaimRewardResponse(source);
        }

        @Override
        public ClaimRewardResponse[] newArray(int size) {
            return new ClaimRewardResponse[size];
        }
    };
    // endregion
}
