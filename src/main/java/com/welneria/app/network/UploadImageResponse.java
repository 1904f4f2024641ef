/*
 * Wraps the single stored photo that Gson maps from "data". Parcelling writes the base Response
 * fields and then the photo as a nested Parcelable, and the Parcel constructor reads them back in
 * that order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.UplooadImageData;

/**
 * Answer of one photo upload to the upload host: the stored photo.
 */
public class UploadImageResponse extends Response {

    private UplooadImageData data;

    public UplooadImageData getData() {
        return data;
    }

    // region Parcelable
    public UploadImageResponse() {
    }

    public UploadImageResponse(Parcel in) {
        super(in);
        // The class loader has to see UplooadImageData for readParcelable to build it; a null
        // photo comes back as null.
        this.data = in.readParcelable(UplooadImageData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // flags are passed on so the nested photo parcels under the same write context as this
        // response.
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UploadImageResponse> CREATOR = new Parcelable.Creator<UploadImageResponse>() {
        @Override
        public UploadImageResponse createFromParcel(Parcel source) {
            return new UploadImageResponse(source);
        }

        @Override
        public UploadImageResponse[] newArray(int size) {
            return new UploadImageResponse[size];
        }
    };
    // endregion
}
