/*
 * Holds the user's challenge lists from the server: the joined challenges, suggested ones, two
 * single featured challenges and a daily-missions status block. The getters and setters expose
 * these fields under different names. Parceling writes the base Response fields first, then each
 * field in a fixed order, and the parcel constructor reads them back in that same order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.features.challenges.models.OpenChallenge;

import java.util.ArrayList;

public class MyChallengesResponse extends Response {
    private ArrayList<OpenChallenge> challenges;

    private ArrayList<OpenChallenge> suggested;

    private OpenChallenge speed;

    private OpenChallenge exhibition;

    /**
     * Exposed through getDailyRewardsResponse, and parceled last, after the two single challenges.
     */
    private DailyRewardsResponse daily_missions_status;

    /**
     * Returns the challenges list, so the getItems/setItems pair reads and writes challenges, not
     * suggested.
     */
    public ArrayList<OpenChallenge> getItems() {
        return challenges;
    }

    public void setItems(ArrayList<OpenChallenge> challenges) {
        this.challenges = challenges;
    }

    public ArrayList<OpenChallenge> getSuggested() {
        return suggested;
    }

    public OpenChallenge getSpeedChallenge() {
        return speed;
    }

    public void setSpeedChallenge(OpenChallenge speedChallenge) {
        this.speed = speedChallenge;
    }

    public OpenChallenge getExhibitionChallenge() {
        return exhibition;
    }

    public void setExhibitionChallenge(OpenChallenge exhibitionChallenge) {
        this.exhibition = exhibitionChallenge;
    }

    public DailyRewardsResponse getDailyRewardsResponse() {
        return daily_missions_status;
    }

    // region Parcelable
    public static final Parcelable.Creator<MyChallengesResponse> CREATOR = new Parcelable.Creator<MyChallengesResponse>() {
        @Override
        public MyChallengesResponse createFromParcel(Parcel source) {
            return new MyChallengesResponse(source);
        }

        @Override
        public MyChallengesResponse[] newArray(int size) {
            return new MyChallengesResponse[size];
        }
    };

    public MyChallengesResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The two lists and the three nested parcelables must keep this order, because the
        // constructor below reads them by position with no field tags.
        dest.writeTypedList(this.challenges);
        dest.writeTypedList(this.suggested);
        dest.writeParcelable(this.speed, flags);
        dest.writeParcelable(this.exhibition, flags);
        dest.writeParcelable(this.daily_missions_status, flags);
    }

    public MyChallengesResponse(Parcel in) {
        super(in);
        this.challenges = in.createTypedArrayList(OpenChallenge.CREATOR);
        this.suggested = in.createTypedArrayList(OpenChallenge.CREATOR);
        // The class loader lets the parcel find the concrete Parcelable class whose name was
        // written; a null written by writeParcelable comes back as null.
        this.speed = in.readParcelable(OpenChallenge.class.getClassLoader());
        this.exhibition = in.readParcelable(OpenChallenge.class.getClassLoader());
        this.daily_missions_status = in.readParcelable(DailyRewardsResponse.class.getClassLoader());
    }
    // endregion
}
