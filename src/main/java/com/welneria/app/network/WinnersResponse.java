/*
 * Gson fills two lists: winners from "winners" and topPhotographers from "top_photographers". Both
 * hold WinnerItem. Parcelling writes the base Response fields, then winners, then
 * topPhotographers, and the Parcel constructor reads them back in that same order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.WinnerItem;

import java.util.ArrayList;

/**
 * A closed challenge's winners and its top photographers.
 */
public class WinnersResponse extends Response {

    private ArrayList<WinnerItem> winners;
    /**
     * Without this annotation Gson would look for a "topPhotographers" key and leave the list
     * null.
     */
    @SerializedName("top_photographers")
    private ArrayList<WinnerItem> topPhotographers;

    public ArrayList<WinnerItem> getWinners() {
        return winners;
    }

    public ArrayList<WinnerItem> getTopPhotographers() {
        return topPhotographers;
    }

    // region Parcelable
    public WinnersResponse() {
    }

    public WinnersResponse(Parcel in) {
        super(in);
        // Winners are read before topPhotographers, as writeToParcel writes them. Swapping either
        // pair would put each list in the other's field, with no error since both hold the same
        // type.
        this.winners = in.createTypedArrayList(WinnerItem.CREATOR);
        this.topPhotographers = in.createTypedArrayList(WinnerItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.winners);
        dest.writeTypedList(this.topPhotographers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WinnersResponse> CREATOR = new Parcelable.Creator<WinnersResponse>() {
        @Override
        public WinnersResponse createFromParcel(Parcel source) {
            return new WinnersResponse(source);
        }

        @Override
        public WinnersResponse[] newArray(int size) {
            return new WinnersResponse[size];
        }
    };
    // endregion
}
