/*
 * Describes one requirement toward a path status: a title, the required and achieved counts, a
 * percent and a Badge. The fields are set only by deserialization or the Parcel constructor. No
 * method here derives percent from the counts, so it holds whatever value was stored. Parceling
 * writes the primitives in order and then the Badge as a nested Parcelable.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One requirement of a path status: achieved of required, as a percent, with its badge.
 */
public class RequirementItem implements Parcelable {

    private String title;
    private long required;
    private long achieved;
    private float percent;
    private Badge badge;

    public RequirementItem() {
    }

    public String getTitle() {
        return title;
    }

    public long getRequired() {
        return required;
    }

    public long getAchieved() {
        return achieved;
    }

    public float getPercent() {
        return percent;
    }

    public Badge getBadge() {
        return badge;
    }

    //region Parcelable
    protected RequirementItem(Parcel in) {
        this.title = in.readString();
        this.required = in.readLong();
        this.achieved = in.readLong();
        this.percent = in.readFloat();
        // readParcelable needs a class loader to find Badge's CREATOR. A null badge written by
        // writeParcelable reads back as null.
        this.badge = in.readParcelable(Badge.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.required);
        dest.writeLong(this.achieved);
        dest.writeFloat(this.percent);
        dest.writeParcelable(this.badge, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RequirementItem> CREATOR = new Parcelable.Creator<RequirementItem>() {
        @Override
        public RequirementItem createFromParcel(Parcel source) {
            return new RequirementItem(source);
        }

        @Override
        public RequirementItem[] newArray(int size) {
            return new RequirementItem[size];
        }
    };
    //endregion
}
