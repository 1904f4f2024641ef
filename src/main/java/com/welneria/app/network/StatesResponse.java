/*
 * Holds a list of states from a server reply, each stored as a Country object, and carries it
 * across parcels after the base Response fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.Country;

import java.util.ArrayList;

public class StatesResponse extends Response {

    /**
     * The element type is Country even though the field holds states.
     */
    private ArrayList<Country> states;

    public ArrayList<Country> getStates() {
        return states;
    }

    public void setStates(ArrayList<Country> states) {
        this.states = states;
    }

    // region Parcelable
    public static final Parcelable.Creator<StatesResponse> CREATOR = new Parcelable.Creator<StatesResponse>() {
        @Override
        public StatesResponse createFromParcel(Parcel source) {
            return new StatesResponse(source);
        }

        @Override
        public StatesResponse[] newArray(int size) {
            return new StatesResponse[size];
        }
    };

    public StatesResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must mirror the read in the constructor: the base fields come first, then this list,
        // which is rebuilt with Country.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.states);
    }

    public StatesResponse(Parcel in) {
        super(in);
        this.states = in.createTypedArrayList(Country.CREATOR);
    }
    // endregion
}
