/*
 * Describes one step of the status path and holds the RequirementItem entries for that step, read
 * from JSON with status_name mapped by annotation. Parceling writes the status, then the name,
 * then the requirements list, with each nested item going through RequirementItem's own
 * writeToParcel.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One status on the member's path: its number, its name and what it takes to unlock it.
 */
public class PathItem implements Parcelable {

    private int status;
    @SerializedName("status_name")
    private String statusName;
    private ArrayList<RequirementItem> requirements;

    public PathItem() {
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public ArrayList<RequirementItem> getRequirements() {
        return requirements;
    }

    //region Parcelable
    protected PathItem(Parcel in) {
        this.status = in.readInt();
        this.statusName = in.readString();
        // Requirements come back through RequirementItem.CREATOR in their written order. A null
        // list stays null and an empty one stays empty, so readers of getRequirements can receive
        // either.
        this.requirements = in.createTypedArrayList(RequirementItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.statusName);
        dest.writeTypedList(this.requirements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PathItem> CREATOR = new Parcelable.Creator<PathItem>() {
        @Override
        public PathItem createFromParcel(Parcel source) {
            return new PathItem(source);
        }

        @Override
        public PathItem[] newArray(int size) {
            return new PathItem[size];
        }
    };
    //endregion
}
