/*
 * The photos come as a list Gson maps from "items". Parcelling writes the base Response fields and
 * then the list as a typed list, which the Parcel constructor rebuilds through Photo's CREATOR in
 * the same order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.features.photo.models.Photo;

import java.util.ArrayList;

/**
 * The photos a member submitted to a challenge.
 */
public class UserSubmittedPhotosResponse extends Response {

    private ArrayList<Photo> items;

    public ArrayList<Photo> getItems() {
        return items;
    }

    // region Parcelable
    public UserSubmittedPhotosResponse() {
    }

    public UserSubmittedPhotosResponse(Parcel in) {
        super(in);
        // Must follow super(in) so the base fields are consumed first; a null list written by
        // writeTypedList reads back as null.
        this.items = in.createTypedArrayList(Photo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes each Photo without its class name, which is why reading needs
        // Photo.CREATOR rather than a class loader.
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserSubmittedPhotosResponse> CREATOR = new Parcelable.Creator<UserSubmittedPhotosResponse>() {
        @Override
        public UserSubmittedPhotosResponse createFromParcel(Parcel source) {
            return new UserSubmittedPhotosResponse(source);
        }

        @Override
        public UserSubmittedPhotosResponse[] newArray(int size) {
            return new UserSubmittedPhotosResponse[size];
        }
    };
    // endregion
}
