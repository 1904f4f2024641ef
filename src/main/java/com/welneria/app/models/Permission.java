package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the profile's permissions map: how many of that permission the member has left.
 */
public class Permission implements Parcelable {

    private int available;

    public Permission() {
    }

    public int getAvailable() {
        return available;
    }

    //region Parcelable
    protected Permission(Parcel in) {
        this.available = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.available);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Permission> CREATOR = new Parcelable.Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel source) {
            return new Permission(source);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };
    //endregion
}
