/*
 * Keeps a list of achievements and a list of achievement challenges on top of the base Response
 * fields, and moves both across Android Parcels. writeToParcel writes the base fields, then
 * achievements, then challenges. The Parcel constructor and CREATOR read them back in that same
 * order. getAchievements sorts the stored list in place on each read and never returns null.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.Achievement;
import com.welneria.app.models.AchievementChallenge;

import java.util.ArrayList;
import java.util.Collections;

public class AchievementsResponse extends Response {

    private ArrayList<Achievement> achievements;
    private ArrayList<AchievementChallenge> challenges;

    /**
     * The sort uses Achievement's natural order and reorders the stored list itself, so any caller
     * holding that reference sees the new order. A null or empty list is replaced by a new empty
     * list, which is kept in the field.
     */
    public ArrayList<Achievement> getAchievements() {
        if (achievements != null && achievements.size() > 0) {
            Collections.sort(achievements);
        } else {
            achievements = new ArrayList<>();
        }
        return achievements;
    }

    public ArrayList<AchievementChallenge> getChallenges() {
        return challenges;
    }

    public void setAchievements(ArrayList<Achievement> achievements) {
        this.achievements = achievements;
    }

    public void setChallenges(ArrayList<AchievementChallenge> challenges) {
        this.challenges = challenges;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(achievements);
        dest.writeTypedList(challenges);
    }

    public AchievementsResponse() {
    }

    public AchievementsResponse(Parcel in) {
        super(in);
        this.achievements = in.createTypedArrayList(Achievement.CREATOR);
        this.challenges = in.createTypedArrayList(AchievementChallenge.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AchievementsResponse> CREATOR = new Parcelable.Creator<AchievementsResponse>() {
        @Override
        public AchievementsResponse createFromParcel(Parcel source) {
            return new AchievementsResponse(source);
        }

        @Override
        public AchievementsResponse[] newArray(int size) {
            return new AchievementsResponse[size];
        }
    };
}
