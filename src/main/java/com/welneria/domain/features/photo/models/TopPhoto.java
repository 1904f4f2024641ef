/*
 * Holds a list of ranking entries plus a selection status meant to be one of the three constants,
 * and exposes boolean views of that status. The list and the status are parceled as a typed list
 * followed by an int.
 */
package com.welneria.domain.features.photo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.features.challenges.models.RankingEntry;

import java.util.ArrayList;

public class TopPhoto implements Parcelable {

    public static final int SELECTED_FOR_PRINT = 1;
    public static final int SELECTED_FOR_DIGITAL = 2;
    public static final int SELECTED_NONE = 0;

    private ArrayList<RankingEntry> items;
    private int selectedStatus;

    public ArrayList<RankingEntry> getItems() {
        return items;
    }

    /**
     * Any nonzero status counts as selected. Status 2, for example, gives isSelected true,
     * isSelectedForDigital true and isSelectedForPrint false.
     */
    public boolean isSelected() {
        return selectedStatus != SELECTED_NONE;
    }

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public boolean isSelectedForPrint() {
        return selectedStatus == SELECTED_FOR_PRINT;
    }

    public boolean isSelectedForDigital() {
        return selectedStatus == SELECTED_FOR_DIGITAL;
    }

    public void setItems(ArrayList<RankingEntry> items) {
        this.items = items;
    }

    /**
     * No range check is made here. A value other than 0, 1 or 2 makes isSelected true while both
     * specific checks return false.
     */
    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
        dest.writeInt(this.selectedStatus);
    }

    public TopPhoto() {
    }

    public TopPhoto(Parcel in) {
        // A null list written by writeTypedList is read back as null.
        this.items = in.createTypedArrayList(RankingEntry.CREATOR);
        this.selectedStatus = in.readInt();
    }

    public static final Parcelable.Creator<TopPhoto> CREATOR = new Parcelable.Creator<TopPhoto>() {
        @Override
        public TopPhoto createFromParcel(Parcel source) {
            return new TopPhoto(source);
        }

        @Override
        public TopPhoto[] newArray(int size) {
            return new TopPhoto[size];
        }
    };
}
