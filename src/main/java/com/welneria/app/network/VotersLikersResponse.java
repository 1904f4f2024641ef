/*
 * One page is a list of VoterLiker entries Gson maps from "items". Parcelling writes the base
 * Response fields and then the list as a typed list. The list is rebuilt through VoterLiker's
 * CREATOR, with order and null kept.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.VoterLiker;

import java.util.ArrayList;

/**
 * A page of a photo's voters or likers.
 */
public class VotersLikersResponse extends Response {

    private ArrayList<VoterLiker> items;

    public ArrayList<VoterLiker> getItems() {
        return items;
    }

    // region Parcelable
    public VotersLikersResponse() {
    }

    public VotersLikersResponse(Parcel in) {
        super(in);
        // Read after super(in) to match the write order; a null page list reads back as null
        // rather than empty.
        this.items = in.createTypedArrayList(VoterLiker.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VotersLikersResponse> CREATOR = new Parcelable.Creator<VotersLikersResponse>() {
        @Override
        public VotersLikersResponse createFromParcel(Parcel source) {
            return new VotersLikersResponse(source);
        }

        @Override
        public VotersLikersResponse[] newArray(int size) {
            return new VotersLikersResponse[size];
        }
    };
    // endregion
}
