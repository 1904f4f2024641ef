/*
 * Pairs a Challenge with its Badge for the achievements list. Both travel as nested Parcelables in
 * a fixed order.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A challenge the member achieved something in, shown on the achievements list with its badge.
 */
public class AchievementChallenge implements Parcelable {

    private Challenge challenge;
    private Badge badge;

    public AchievementChallenge() {
    }

    public Challenge getChallenge() {
        return challenge;
    }

    public Badge getBadge() {
        return badge;
    }

    //region Parcelable
    protected AchievementChallenge(Parcel in) {
        // Each nested object needs its own class loader to find its CREATOR. A null written by
        // writeParcelable reads back as null.
        this.challenge = in.readParcelable(Challenge.class.getClassLoader());
        this.badge = in.readParcelable(Badge.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Challenge before badge, mirroring the parcel constructor; swapping either side breaks
        // reading.
        dest.writeParcelable(this.challenge, flags);
        dest.writeParcelable(this.badge, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AchievementChallenge> CREATOR = new Parcelable.Creator<AchievementChallenge>() {
        @Override
        public AchievementChallenge createFromParcel(Parcel source) {
            return new AchievementChallenge(source);
        }

        @Override
        public AchievementChallenge[] newArray(int size) {
            return new AchievementChallenge[size];
        }
    };
    //endregion
}
