package com.welneria.app.models;

import com.google.gson.annotations.SerializedName;
import com.welneria.data.features.challenges.models.MemberResponse;

/** A member who voted for or liked a photo, with when, and for votes the challenge and voting power. */
public class VoterLiker extends MemberResponse {

    /** Seconds since the epoch. */
    private long date;

    @SerializedName("challenge_title")
    private String challengeTitle;

    @SerializedName("voting_power")
    private int votingPower;

    /** Milliseconds since the epoch. */
    public long getDate() {
        return date * 1000L;
    }

    public String getChallengeTitle() {
        return challengeTitle;
    }

    public int getVotingPower() {
        return votingPower;
    }
}
