/*
 * Wraps a single PhotoData object from a server reply and carries it across Android parcels after
 * the base Response fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.PhotoData;

public class PhotoDataResponse extends Response {

    private PhotoData data;

    public PhotoData getData() {
        return data;
    }

    public void setData(PhotoData data) {
        this.data = data;
    }

    // region Parcelable
    public static final Parcelable.Creator<PhotoDataResponse> CREATOR = new Parcelable.Creator<PhotoDataResponse>() {
        @Override
        public PhotoDataResponse createFromParcel(Parcel source) {
            return new PhotoDataResponse(source);
        }

        @Override
        public PhotoDataResponse[] newArray(int size) {
            return new PhotoDataResponse[size];
        }
    };

    public PhotoDataResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the nested object with its class name, or a null marker, so the constructor's
        // readParcelable can rebuild it.
        dest.writeParcelable(this.data, flags);
    }

    public PhotoDataResponse(Parcel in) {
        super(in);
        // Uses PhotoData's class loader to resolve the class name written above; a missing photo
        // comes back as null.
        this.data = in.readParcelable(PhotoData.class.getClassLoader());
    }
    // endregion

}
