/*
 * Adds nothing to the base Response. Parcelling passes straight to the superclass both ways, and
 * CREATOR rebuilds through the Parcel constructor, so the parcel holds only the base fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of swapping a submitted photo for another; only success is read.
 */
public class SwapResponse extends Response {

    // region Parcelable
    public SwapResponse() {
    }

    public SwapResponse(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR Android looks up to unparcel this subclass from a Bundle or Intent.
     */
    public static final Parcelable.Creator<SwapResponse> CREATOR = new Parcelable.Creator<SwapResponse>() {
        @Override
        public SwapResponse createFromParcel(Parcel source) {
            return new SwapResponse(source);
        }

        @Override
        public SwapResponse[] newArray(int size) {
            return new SwapResponse[size];
        }
    };
    // endregion
}
