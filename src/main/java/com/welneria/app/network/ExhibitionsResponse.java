/*
 * Returns a list of ExhibitionData items on top of Response, and carries it across Parcels as a
 * typed list written after the base fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExhibitionsResponse extends Response {

    private ArrayList<ExhibitionData> items;

    /**
     * Returns the stored list directly, or null if neither JSON nor a Parcel supplied it.
     */
    public ArrayList<ExhibitionData> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
    }

    public ExhibitionsResponse() {
    }

    /**
     * Reads the base fields, then rebuilds the items with ExhibitionData.CREATOR, matching the
     * write order.
     */
    public ExhibitionsResponse(Parcel in) {
        super(in);
        this.items = in.createTypedArrayList(ExhibitionData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExhibitionsResponse> CREATOR = new Parcelable.Creator<ExhibitionsResponse>() {
        @Override
        public ExhibitionsResponse createFromParcel(Parcel source) {
            return new ExhibitionsResponse(source);
        }

        @Override
        public ExhibitionsResponse[] newArray(int size) {
            return new ExhibitionsResponse[size];
        }
    };
}
