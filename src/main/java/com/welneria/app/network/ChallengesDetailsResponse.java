/*
 * Wraps the details of one open challenge in a Response. The public challenge field is written to
 * the parcel after the base fields and read back in that order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.data.features.challenges.models.OpenChallengeResponse;

public class ChallengesDetailsResponse extends Response {

    public OpenChallengeResponse challenge;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.challenge, flags);
    }

    public ChallengesDetailsResponse() {
    }

    /**
     * The base fields must be consumed first so the read position lines up with the challenge
     * written after them. The challenge is read with OpenChallengeResponse's class loader.
     */
    public ChallengesDetailsResponse(Parcel in) {
        super(in);
        this.challenge = in.readParcelable(OpenChallengeResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChallengesDetailsResponse> CREATOR = new Parcelable.Creator<ChallengesDetailsResponse>() {
        @Override
        public ChallengesDetailsResponse createFromParcel(Parcel source) {
            return new ChallengesDetailsResponse(source);
        }

        @Override
        public ChallengesDetailsResponse[] newArray(int size) {
            return new ChallengesDetailsResponse[size];
        }
    };
}
