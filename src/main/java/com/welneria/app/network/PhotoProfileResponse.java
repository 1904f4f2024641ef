/*
 * Gson fills items with the page's photos; when parceled, the base Response fields go first and
 * the list follows, rebuilt through Photo.CREATOR.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.features.photo.models.Photo;

import java.util.ArrayList;

/**
 * A page of the member's liked photos.
 */
public class PhotoProfileResponse extends Response {

    private ArrayList<Photo> items;

    public ArrayList<Photo> getItems() {
        return items;
    }

    // region Parcelable
    public PhotoProfileResponse() {
    }

    public PhotoProfileResponse(Parcel in) {
        super(in);
        // Each Photo is built by Photo.CREATOR; a list written as null, a count of -1, comes back
        // null rather than empty.
        this.items = in.createTypedArrayList(Photo.CREATOR);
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

    public static final Parcelable.Creator<PhotoProfileResponse> CREATOR = new Parcelable.Creator<PhotoProfileResponse>() {
        @Override
        public PhotoProfileResponse createFromParcel(Parcel source) {
            return new PhotoProfileResponse(source);
        }

        @Override
        public PhotoProfileResponse[] newArray(int size) {
            return new PhotoProfileResponse[size];
        }
    };
    // endregion
}
