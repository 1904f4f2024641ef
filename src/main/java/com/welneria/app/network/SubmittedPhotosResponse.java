/*
 * Wraps a list of ranking entries in a Response subclass and makes it Parcelable. The Parcel
 * constructor reads the base-class data through super(in), then the list, in the same order
 * writeToParcel writes them. CREATOR is what Android calls to rebuild instances.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.RankingEntry;

import java.util.List;

public class SubmittedPhotosResponse extends Response {

    private List<RankingEntry> items;

    public List<RankingEntry> getItems() {
        return items;
    }

    public void setItems(List<RankingEntry> items) {
        this.items = items;
    }

    public static final Parcelable.Creator<SubmittedPhotosResponse> CREATOR = new Parcelable.Creator<SubmittedPhotosResponse>() {
        @Override
        public SubmittedPhotosResponse createFromParcel(Parcel source) {
            return new SubmittedPhotosResponse(source);
        }

        @Override
        public SubmittedPhotosResponse[] newArray(int size) {
            return new SubmittedPhotosResponse[size];
        }
    };

    public SubmittedPhotosResponse() {
    }

    protected SubmittedPhotosResponse(Parcel in) {
        super(in);

        // The field is declared as a List but is always rebuilt as an ArrayList. A null list
        // written by writeTypedList comes back as null.
        this.items = in.createTypedArrayList(RankingEntry.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeTypedList(this.items);
    }
}
