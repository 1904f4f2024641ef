/*
 * The stored photos come as a list that Gson maps from "items". Parcelling writes the base
 * Response fields first and then the list as a typed list. The list is rebuilt through
 * UplooadImageData's CREATOR, so the element order survives the round trip.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.UplooadImageData;

import java.util.ArrayList;

/**
 * Answer of a remote upload (photos the server fetches itself): the stored photos, in request
 * order.
 */
public class UploadInstagramResponse extends Response {

    /**
     * Null when the JSON had no "items"; callers that index it by request position depend on the
     * server's ordering.
     */
    private ArrayList<UplooadImageData> items;

    public ArrayList<UplooadImageData> getItems() {
        return items;
    }

    // region Parcelable
    public UploadInstagramResponse() {
    }

    public UploadInstagramResponse(Parcel in) {
        super(in);
        // createTypedArrayList reads the length first, then each element; a list written as null
        // comes back null, not empty.
        this.items = in.createTypedArrayList(UplooadImageData.CREATOR);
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

    public static final Parcelable.Creator<UploadInstagramResponse> CREATOR = new Parcelable.Creator<UploadInstagramResponse>() {
        @Override
        public UploadInstagramResponse createFromParcel(Parcel source) {
            return new UploadInstagramResponse(source);
        }

        @Override
        public UploadInstagramResponse[] newArray(int size) {
            return new UploadInstagramResponse[size];
        }
    };
    // endregion
}
