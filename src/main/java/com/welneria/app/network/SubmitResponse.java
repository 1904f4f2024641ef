/*
 * Adds one flag to the base Response. It is parcelled after the base fields, and the Parcel
 * constructor reads them back in that order. Gson leaves the flag false when "join" is absent.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of a photo submission; join is true when the submission also joined the challenge.
 */
public class SubmitResponse extends Response {

    private boolean join;

    public boolean isJoin() {
        return join;
    }

    // region Parcelable
    public SubmitResponse() {
    }

    public SubmitResponse(Parcel in) {
        super(in);
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        this.join = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.join ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubmitResponse> CREATOR = new Parcelable.Creator<SubmitResponse>() {
        @Override
        public SubmitResponse createFromParcel(Parcel source) {
            return new SubmitResponse(source);
        }

        @Override
        public SubmitResponse[] newArray(int size) {
            return new SubmitResponse[size];
        }
    };
    // endregion
}
