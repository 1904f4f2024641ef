/*
 * Gathers what the server returns when a challenge ends on top of the base Response fields: an
 * image, the challenge, a member, a rank total, a chest, achievements, rewards and a screenshot
 * URL. When Gson parses the JSON, fields match by name, except screenshotUrl, which comes from the
 * ss_url key. The same fields move across Parcels through writeToParcel and the Parcel
 * constructor, which must keep one order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.Achievement;
import com.welneria.data.common.models.ChestResponse;
import com.welneria.data.features.challenges.models.MemberResponse;
import com.welneria.data.features.challenges.models.RankingTotalResponse;
import com.welneria.data.features.challenges.models.RewardResponse;
import com.welneria.domain.features.photo.models.Photo;

import java.util.ArrayList;

public class ChallengeEndedResponse extends Response {

    /**
     * Stored as image but exposed through getPhoto and setPhoto.
     */
    private Photo image;
    /**
     * Fully qualified because this package has its own ChallengeResponse class, which is a
     * different type.
     */
    private com.welneria.data.features.challenges.models.ChallengeResponse challenge;
    private MemberResponse member;
    private RankingTotalResponse rank;
    private ArrayList<Achievement> achievements;
    private ArrayList<RewardResponse> rewards;
    private ChestResponse chest;
    @SerializedName("ss_url")
    private String screenshotUrl;

    /**
     * The getters return the stored objects themselves. Any of them is null when neither the JSON
     * nor the Parcel supplied a value.
     */
    public ArrayList<Achievement> getAchievements() {
        return achievements;
    }

    public com.welneria.data.features.challenges.models.ChallengeResponse getChallenge() {
        return challenge;
    }

    public ChestResponse getChest() {
        return chest;
    }

    public MemberResponse getMember() {
        return member;
    }

    public Photo getPhoto() {
        return image;
    }

    public RankingTotalResponse getRank() {
        return rank;
    }

    public ArrayList<RewardResponse> getRewards() {
        return rewards;
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    public void setAchievements(ArrayList<Achievement> achievements) {
        this.achievements = achievements;
    }

    public void setChallenge(com.welneria.data.features.challenges.models.ChallengeResponse challenge) {
        this.challenge = challenge;
    }

    public void setMember(MemberResponse member) {
        this.member = member;
    }

    public void setPhoto(Photo photo) {
        image = photo;
    }

    public void setRank(RankingTotalResponse rank) {
        this.rank = rank;
    }

    public void setRewards(ArrayList<RewardResponse> rewards) {
        this.rewards = rewards;
    }

    public void setScreenshotUrl(String shareUrl) {
        screenshotUrl = shareUrl;
    }

    public ChallengeEndedResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is Response's fields, five parcelables, two typed lists, then the string. The
        // Parcel constructor reads in exactly this order, so a new field must go at the same
        // position in both.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.challenge, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeParcelable(this.rank, flags);
        dest.writeParcelable(this.chest, flags);
        dest.writeTypedList(achievements);
        dest.writeTypedList(rewards);
        dest.writeString(screenshotUrl);
    }

    /**
     * Reads back in the order writeToParcel uses. Each parcelable is read with its own class's
     * loader, and the two lists are rebuilt with their element types' CREATORs.
     */
    public ChallengeEndedResponse(Parcel in) {
        super(in);
        this.image = in.readParcelable(Photo.class.getClassLoader());
        this.challenge = in.readParcelable(com.welneria.data.features.challenges.models.ChallengeResponse.class.getClassLoader());
        this.member = in.readParcelable(MemberResponse.class.getClassLoader());
        this.rank = in.readParcelable(RankingTotalResponse.class.getClassLoader());
        this.chest = in.readParcelable(ChestResponse.class.getClassLoader());
        // createTypedArrayList returns null where writeTypedList was given null, so a null list
        // stays null through the round trip.
        this.achievements = in.createTypedArrayList(Achievement.CREATOR);
        this.rewards = in.createTypedArrayList(RewardResponse.CREATOR);
        this.screenshotUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this field, and Parcelable requires it to
     * be named CREATOR.
     */
    public static final Parcelable.Creator<ChallengeEndedResponse> CREATOR = new Parcelable.Creator<ChallengeEndedResponse>() {
        @Override
        public ChallengeEndedResponse createFromParcel(Parcel source) {
            return new ChallengeEndedResponse(source);
        }

        @Override
        public ChallengeEndedResponse[] newArray(int size) {
            return new ChallengeEndedResponse[size];
        }
    };
}
