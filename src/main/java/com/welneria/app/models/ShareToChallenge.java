/*
 * Holds a challenge's numeric id and title as a read-only value, filled by deserialization and
 * passed between components through a Parcel.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A challenge photos shared into the app can be submitted to.
 */
public class ShareToChallenge implements Parcelable {

    private long id;
    private String title;

    public ShareToChallenge() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    //region Parcelable
    protected ShareToChallenge(Parcel in) {
        // Reads the long id before the title, matching writeToParcel. A default-constructed object
        // has id 0 and a null title, since a long field cannot be null.
        this.id = in.readLong();
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShareToChallenge> CREATOR = new Parcelable.Creator<ShareToChallenge>() {
        @Override
        public ShareToChallenge createFromParcel(Parcel source) {
            return new ShareToChallenge(source);
        }

        @Override
        public ShareToChallenge[] newArray(int size) {
            return new ShareToChallenge[size];
        }
    };
    //endregion
}
