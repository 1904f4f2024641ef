/*
 * A Parcelable record of an achievement with only getters. Ordering uses the earned count,
 * descending, e.g. counts 1, 5 and 3 sort as 5, 3, 1.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An achievement of the member: its title, its icon asset and how many times it was earned.
 * Natural order puts the most earned first.
 */
public class Achievement implements Parcelable, Comparable<Achievement> {

    private String title;
    private String icon;
    private int count;

    public Achievement() {
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int compareTo(Achievement other) {
        // other and this are swapped relative to ascending order, which gives descending counts;
        // equal counts compare as 0.
        return Integer.compare(other.count, count);
    }

    //region Parcelable
    protected Achievement(Parcel in) {
        // Reads in the exact order writeToParcel writes: title, icon, count.
        this.title = in.readString();
        this.icon = in.readString();
        this.count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeInt(this.count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Achievement> CREATOR = new Parcelable.Creator<Achievement>() {
        @Override
        public Achievement createFromParcel(Parcel source) {
            return new Achievement(source);
        }

        @Override
        public Achievement[] newArray(int size) {
            return new Achievement[size];
        }
    };
    //endregion
}
