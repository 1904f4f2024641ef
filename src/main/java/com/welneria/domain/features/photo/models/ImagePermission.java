/*
 * Carries whether an image action is allowed, plus an accompanying message, and moves both across
 * Parcels as one boolean byte followed by a string.
 */
package com.welneria.domain.features.photo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePermission implements Parcelable {
    private boolean allowed;
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A true flag is written as byte 1 and a false flag as byte 0.
        dest.writeByte(this.allowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
    }

    public ImagePermission() {
    }

    public ImagePermission(Parcel in) {
        this.allowed = in.readByte() != 0;
        // Read after the flag byte to mirror writeToParcel. A null message written by writeString
        // is read back as null.
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ImagePermission> CREATOR = new Parcelable.Creator<ImagePermission>() {
        @Override
        public ImagePermission createFromParcel(Parcel source) {
            return new ImagePermission(source);
        }

        @Override
        public ImagePermission[] newArray(int size) {
            return new ImagePermission[size];
        }
    };
}
