/*
 * Holds a server reply listing Like objects on top of the base Response fields, and passes the
 * list through Android parcels when moving between components.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.Like;

import java.util.ArrayList;

public class LikesResponse extends Response {

    private String message;

    public String getMessage() {
        return message;
    }

    private ArrayList<Like> items;

    public ArrayList<Like> getItems() {
        return items;
    }

    public void setItems(ArrayList<Like> items) {
        this.items = items;
    }

    // region Parcelable
    public static final Parcelable.Creator<LikesResponse> CREATOR = new Parcelable.Creator<LikesResponse>() {
        @Override
        public LikesResponse createFromParcel(Parcel source) {
            return new LikesResponse(source);
        }

        @Override
        public LikesResponse[] newArray(int size) {
            return new LikesResponse[size];
        }
    };

    public LikesResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the read order in the parcel constructor; a null
        // list round-trips as null through the typed-list calls.
        dest.writeTypedList(this.items);
    }

    public LikesResponse(Parcel in) {
        super(in);
        // Builds a fresh ArrayList, recreating each element through Like.CREATOR.
        this.items = in.createTypedArrayList(Like.CREATOR);

    }
    // endregion
}
