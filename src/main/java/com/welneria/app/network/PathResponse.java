/*
 * Holds a member's path progress reply: a list of path items, the member status as a number, a
 * name and a progress fraction, a point total and the is_pioneed flag. SerializedName annotations
 * bind the snake_case JSON keys to camelCase fields. The parcel layout writes the base Response
 * fields first, then the flag, the status values, the points and finally the list. That order
 * differs from the field declarations, and the constructor must repeat it exactly.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.PathItem;

import java.util.ArrayList;

public class PathResponse extends Response {

    private ArrayList<PathItem> progress;

    @SerializedName("member_status")
    private int memberStatus;

    @SerializedName("member_status_name")
    private String memberStatusName;

    /**
     * This is a float, so the parcel stores it with writeFloat and reads it with readFloat;
     * switching either side to an int call would misalign every later value.
     */
    @SerializedName("member_status_progress")
    private float memberStatusProgress;

    private int points;

    @SerializedName("is_pioneed")
    private boolean pioneed;

    public ArrayList<PathItem> getProgress() {
        return progress;
    }

    public void setProgress(ArrayList<PathItem> progress) {
        this.progress = progress;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getMemberStatusName() {
        return memberStatusName;
    }

    public void setMemberStatusName(String memberStatusName) {
        this.memberStatusName = memberStatusName;
    }

    public float getMemberStatusProgress() {
        return memberStatusProgress;
    }

    public void setMemberStatusProgress(float memberStatusProgress) {
        this.memberStatusProgress = memberStatusProgress;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isPioneed() {
        return pioneed;
    }

    public void setPioneed(boolean pioneed) {
        this.pioneed = pioneed;
    }

    // region Parcelable
    public static final Parcelable.Creator<PathResponse> CREATOR = new Parcelable.Creator<PathResponse>() {
        @Override
        public PathResponse createFromParcel(Parcel source) {
            return new PathResponse(source);
        }

        @Override
        public PathResponse[] newArray(int size) {
            return new PathResponse[size];
        }
    };

    public PathResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is packed as byte 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte(this.pioneed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.memberStatus);
        dest.writeString(this.memberStatusName);
        dest.writeFloat(this.memberStatusProgress);
        dest.writeInt(this.points);
        // The list goes last, and createTypedArrayList in the constructor rebuilds it with
        // PathItem.CREATOR.
        dest.writeTypedList(this.progress);
    }

    public PathResponse(Parcel in) {
        super(in);
        this.pioneed = in.readByte() != 0;
        this.memberStatus = in.readInt();
        this.memberStatusName = in.readString();
        this.memberStatusProgress = in.readFloat();
        this.points = in.readInt();
        this.progress = in.createTypedArrayList(PathItem.CREATOR);
    }
    // endregion
}
