/*
 * Holds a response's ranking entries and an integer selection status, filled by Gson (the status
 * from "selected_status") and passed between Android components as a Parcelable. The boolean
 * helpers read the status against the three constants. Parceling writes the superclass state, then
 * the typed list, then the status, and the Parcel constructor reads them back in that same order.
 */
package com.welneria.app.network;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.RankingEntry;

import java.util.ArrayList;

public class TopPhotoResponse extends Response {
    /**
     * isSelected treats any value other than 0 as selected, so an unexpected value such as 3
     * counts as selected but as neither print nor digital.
     */
    public static final int SELECTED_NONE = 0;
    public static final int SELECTED_FOR_PRINT = 1;
    public static final int SELECTED_FOR_DIGITAL = 2;
    private ArrayList<RankingEntry> items;
    @SerializedName("selected_status")
    private int selectedStatus;

    public ArrayList<RankingEntry> getItems() {
        return items;
    }

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public boolean isSelected() {
        return selectedStatus != SELECTED_NONE;
    }

    public boolean isSelectedForDigital() {
        return selectedStatus == SELECTED_FOR_DIGITAL;
    }

    public boolean isSelectedForPrint() {
        return selectedStatus == SELECTED_FOR_PRINT;
    }

    public void setItems(ArrayList<RankingEntry> items) {
        this.items = items;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null items list is written as a null marker, and createTypedArrayList turns that
        // marker back into null, so a missing list stays null after a round trip.
        dest.writeTypedList(this.items);
        dest.writeInt(this.selectedStatus);
    }

    public TopPhotoResponse() {
    }

    public TopPhotoResponse(Parcel in) {
        super(in);
        this.items = in.createTypedArrayList(RankingEntry.CREATOR);
        this.selectedStatus = in.readInt();
    }

    public static final Creator<TopPhotoResponse> CREATOR = new Creator<TopPhotoResponse>() {
        public TopPhotoResponse createFromParcel(Parcel source) {
            return new TopPhotoResponse(source);
        }

        public TopPhotoResponse[] newArray(int size) {
            return new TopPhotoResponse[size];
        }
    };
}
