/*
 * A two-string Parcelable badge with only getters, parceled as type and then param.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A badge shown beside a requirement or an achieved challenge: type "points", or an image asset
 * named by param.
 */
public class Badge implements Parcelable {

    private String type;
    private String param;

    public Badge() {
    }

    public String getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    protected Badge(Parcel in) {
        // Same order as writeToParcel. Swapping the reads would silently exchange the two strings,
        // since both are strings.
        this.type = in.readString();
        this.param = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.param);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel source) {
            return new Badge(source);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };
}
