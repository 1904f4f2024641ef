/*
 * Carries the server reply for a voting screen (the challenge, the voting state, the member, the
 * photos to vote on and a countdown value) and lets it travel between Android components as a
 * Parcelable. Gson fills the fields from JSON by field name, except votingStartIn, which has its
 * own mapping. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * with superclass state first.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.Exposure;
import com.welneria.app.models.Member;
import com.welneria.app.models.OpenChallenge;
import com.welneria.app.models.VotePhoto;
import com.welneria.app.gsv2.models.voting.Voting;

import java.util.List;

public class VotePhotosResponse extends Response {

    private OpenChallenge challenge;

    private Voting voting;

    private Member member;

    /**
     * The JSON key differs from the field name, so it is mapped explicitly; the field stays 0 when
     * the key is absent.
     */
    @SerializedName("voting_start_in")
    private long votingStartIn;

    private List<VotePhoto> images;

    public VotePhotosResponse() {
    }

    public OpenChallenge getChallenge() {
        return challenge;
    }

    public void setChallenge(OpenChallenge challenge) {
        this.challenge = challenge;
    }

    /**
     * No exposure is stored here; it is read from the voting object, so voting must be non-null
     * when this is called.
     */
    public Exposure getExposure() {
        return voting.getExposure();
    }

    public Member getMember() {
        return member;
    }

    public List<VotePhoto> getItems() {
        return images;
    }

    public void setItems(List<VotePhoto> items) {
        this.images = items;
    }

    public long getVotingStartIn() {
        return votingStartIn;
    }

    public void setVotingStartIn(long votingStartIn) {
        this.votingStartIn = votingStartIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first because the Parcel constructor calls super(in) before reading
        // these; any reordering here must be mirrored there.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.challenge, flags);
        dest.writeParcelable(this.voting, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeTypedList(this.images);
        dest.writeLong(this.votingStartIn);
    }

    protected VotePhotosResponse(Parcel in) {
        super(in);
        this.challenge = in.readParcelable(OpenChallenge.class.getClassLoader());
        this.voting = in.readParcelable(Voting.class.getClassLoader());
        this.member = in.readParcelable(Member.class.getClassLoader());
        // Rebuilds the list with VotePhoto.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.images = in.createTypedArrayList(VotePhoto.CREATOR);
        this.votingStartIn = in.readLong();
    }

    public static final Parcelable.Creator<VotePhotosResponse> CREATOR = new Parcelable.Creator<VotePhotosResponse>() {
        @Override
        public VotePhotosResponse createFromParcel(Parcel source) {
            return new VotePhotosResponse(source);
        }

        @Override
        public VotePhotosResponse[] newArray(int size) {
            return new VotePhotosResponse[size];
        }
    };
}
