/*
 * Holds the single id string of an uploaded photo and carries it through a Parcel.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo stored by an upload; its id is what submissions and profile photo requests send.
 */
public class UplooadImageData implements Parcelable {

    private String id;

    public UplooadImageData() {
    }

    public String getId() {
        return id;
    }

    //region Parcelable
    protected UplooadImageData(Parcel in) {
        // A null id written by writeString reads back as null, so an object from the no-argument
        // constructor survives a round trip unchanged.
        this.id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UplooadImageData> CREATOR = new Parcelable.Creator<UplooadImageData>() {
        @Override
        public UplooadImageData createFromParcel(Parcel source) {
            return new UplooadImageData(source);
        }

        @Override
        public UplooadImageData[] newArray(int size) {
            return new UplooadImageData[size];
        }
    };
    //endregion
}
