/*
 * Carries an open challenge and its ranking along with a Response, and moves both across Parcels.
 * The base fields go first, then the challenge, then the ranking, and the Parcel constructor reads
 * them in that order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.data.features.challenges.models.OpenChallengeResponse;
import com.welneria.data.features.challenges.models.RankingResponse;

public class AutoSubmitResponse extends Response {

    private OpenChallengeResponse challenge;
    private RankingResponse ranking;

    public OpenChallengeResponse getChallenge() {
        return challenge;
    }

    public RankingResponse getRanking() {
        return ranking;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.challenge, flags);
        dest.writeParcelable(this.ranking, flags);
    }

    public AutoSubmitResponse() {
    }

    /**
     * Each nested object is read with its own class's loader so Android can find its CREATOR.
     * Either object comes back null if null was written.
     */
    public AutoSubmitResponse(Parcel in) {
        super(in);
        this.challenge = in.readParcelable(OpenChallengeResponse.class.getClassLoader());
        this.ranking = in.readParcelable(RankingResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoSubmitResponse> CREATOR = new Parcelable.Creator<AutoSubmitResponse>() {
        @Override
        public AutoSubmitResponse createFromParcel(Parcel source) {
            return new AutoSubmitResponse(source);
        }

        @Override
        public AutoSubmitResponse[] newArray(int size) {
            return new AutoSubmitResponse[size];
        }
    };
}
