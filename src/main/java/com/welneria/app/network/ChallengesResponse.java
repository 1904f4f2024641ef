/*
 * Carries two challenge lists, active and recommended, on top of the base Response data, and lets
 * Android rebuild the object from a Parcel. The Parcel constructor reads in exactly the order
 * writeToParcel writes: base-class fields through super, then active, then recommended. Reordering
 * either side alone would hand the lists the wrong bytes.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.OpenChallenge;

import java.util.ArrayList;

public class ChallengesResponse extends Response {

    public static final Parcelable.Creator<ChallengesResponse> CREATOR = new Parcelable.Creator<ChallengesResponse>() {
        @Override
        public ChallengesResponse createFromParcel(Parcel source) {
            return new ChallengesResponse(source);
        }

        @Override
        public ChallengesResponse[] newArray(int size) {
            return new ChallengesResponse[size];
        }
    };
    private ArrayList<OpenChallenge> active;
    private ArrayList<OpenChallenge> recommended;

    public ChallengesResponse() {
    }

    protected ChallengesResponse(Parcel in) {
        super(in);
        // A null list is written by writeTypedList as a -1 length marker, so createTypedArrayList
        // returns null here again rather than an empty list.
        this.active = in.createTypedArrayList(OpenChallenge.CREATOR);
        this.recommended = in.createTypedArrayList(OpenChallenge.CREATOR);
    }

    public ArrayList<OpenChallenge> getActive() {
        return active;
    }

    public void setActive(ArrayList<OpenChallenge> active) {
        this.active = active;
    }

    public ArrayList<OpenChallenge> getRecommended() {
        return recommended;
    }

    public void setRecommended(ArrayList<OpenChallenge> recommended) {
        this.recommended = recommended;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.active);
        dest.writeTypedList(this.recommended);
    }
}
