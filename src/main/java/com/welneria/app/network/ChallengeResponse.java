/*
 * Wraps one open challenge in a Response. The public challenge field is the only data added to the
 * parcel after the base fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.data.features.challenges.models.OpenChallengeResponse;

public class ChallengeResponse extends Response {

    public OpenChallengeResponse challenge;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.challenge, flags);
    }

    public ChallengeResponse() {
    }

    /**
     * Reads the base fields first to match writeToParcel, then the challenge with
     * OpenChallengeResponse's class loader. A null challenge that was written comes back null.
     */
    public ChallengeResponse(Parcel in) {
        super(in);
        this.challenge = in.readParcelable(OpenChallengeResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChallengeResponse> CREATOR = new Parcelable.Creator<ChallengeResponse>() {
        @Override
        public ChallengeResponse createFromParcel(Parcel source) {
            return new ChallengeResponse(source);
        }

        @Override
        public ChallengeResponse[] newArray(int size) {
            return new ChallengeResponse[size];
        }
    };
}
