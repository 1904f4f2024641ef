/*
 * Gson fills these fields from the member JSON plus three extra keys, and the class travels
 * between screens as a Parcelable whose form is the member's fields followed by date,
 * challengeTitle and votingPower.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.data.features.challenges.models.MemberResponse;

/**
 * A member who voted for or liked a photo: the member, when, and for votes the challenge and the
 * voting power.
 */
public class VoterLiker extends MemberResponse {

    private long date;
    @SerializedName("challenge_title")
    private String challengeTitle;
    /**
     * When the JSON has no such key, Gson leaves the default 0 here, as it leaves challengeTitle
     * null.
     */
    @SerializedName("voting_power")
    private int votingPower;

    public long getDate() {
        return date;
    }

    public String getChallengeTitle() {
        return challengeTitle;
    }

    public int getVotingPower() {
        return votingPower;
    }

    // region Parcelable
    public VoterLiker() {
    }

    /**
     * Reads the member part first through super, then the three fields in exactly the order
     * writeToParcel wrote them; a new field must be written and read at the same position on both
     * sides.
     */
    public VoterLiker(Parcel in) {
        super(in);
        this.date = in.readLong();
        this.challengeTitle = in.readString();
        this.votingPower = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.date);
        dest.writeString(this.challengeTitle);
        dest.writeInt(this.votingPower);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VoterLiker> CREATOR = new Parcelable.Creator<VoterLiker>() {
        @Override
        public VoterLiker createFromParcel(Parcel source) {
            return new VoterLiker(source);
        }

        @Override
        public VoterLiker[] newArray(int size) {
            return new VoterLiker[size];
        }
    };
    // endregion
}
