/*
 * Gson reads the show flag from the JSON; the parcel form is the base Response fields followed by
 * one byte for show.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the signed-in member is still to be shown the onboarding.
 */
public class OnBoardingResponse extends Response {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    // region Parcelable
    public OnBoardingResponse() {
    }

    public OnBoardingResponse(Parcel in) {
        super(in);
        // A nonzero byte means true, matching the 1 or 0 written by writeToParcel; this read must
        // stay after super(in) because the base fields come first in the parcel.
        this.show = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OnBoardingResponse> CREATOR = new Parcelable.Creator<OnBoardingResponse>() {
        @Override
        public OnBoardingResponse createFromParcel(Parcel source) {
            return new OnBoardingResponse(source);
        }

        @Override
        public OnBoardingResponse[] newArray(int size) {
            return new OnBoardingResponse[size];
        }
    };
    // endregion
}
