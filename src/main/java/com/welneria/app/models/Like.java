package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One like of a photo. No screen reads its fields, so none are kept.
 */
public class Like implements Parcelable {

    public Like() {
    }

    //region Parcelable
    protected Like(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Like> CREATOR = new Parcelable.Creator<Like>() {
        @Override
        public Like createFromParcel(Parcel source) {
            return new Like(source);
        }

        @Override
        public Like[] newArray(int size) {
            return new Like[size];
        }
    };
    //endregion
}
