/*
 * Has no fields of its own. The Parcel constructor and writeToParcel pass straight to the base
 * Response, so a parcelled copy holds only the base fields, and CREATOR rebuilds it through that
 * constructor.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of a rewarded video view; only success is read.
 */
public class VideoRewardedResponse extends Response {

    // region Parcelable
    public VideoRewardedResponse() {
    }

    public VideoRewardedResponse(Parcel in) {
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
     * Android finds this static field to unparcel the subclass; without it the object couldn't be
     * restored from a Bundle.
     */
    public static final Parcelable.Creator<VideoRewardedResponse> CREATOR = new Parcelable.Creator<VideoRewardedResponse>() {
        @Override
        public VideoRewardedResponse createFromParcel(Parcel source) {
            return new VideoRewardedResponse(source);
        }

        @Override
        public VideoRewardedResponse[] newArray(int size) {
            return new VideoRewardedResponse[size];
        }
    };
    // endregion
}
