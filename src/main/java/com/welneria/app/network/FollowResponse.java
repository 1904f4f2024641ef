/*
 * Holds a list of followees, a following flag and a message returned with a Response, and carries
 * all three across Parcels. The list has a getter and setter, the flag is a public field, and the
 * message has a getter and setter.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.Followee;

import java.util.ArrayList;

public class FollowResponse extends Response {

    private ArrayList<Followee> items;
    /**
     * Public, unlike the other fields. It goes into the parcel as one byte: 1 for true, 0 for
     * false.
     */
    public boolean is_following;
    private String message;

    public ArrayList<Followee> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public void setItems(ArrayList<Followee> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Response's fields are written first, then items, the following flag and the message,
        // matching the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
        dest.writeByte(this.is_following ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
    }

    public FollowResponse() {
    }

    /**
     * Each read must line up with writeToParcel: the base fields, then the typed list via
     * Followee.CREATOR, one byte for the flag, and the message string.
     */
    public FollowResponse(Parcel in) {
        super(in);
        this.items = in.createTypedArrayList(Followee.CREATOR);
        // Any nonzero byte reads as true, so the single 0 or 1 written by writeToParcel comes back
        // as the same value.
        this.is_following = in.readByte() != 0;
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FollowResponse> CREATOR = new Parcelable.Creator<FollowResponse>() {
        @Override
        public FollowResponse createFromParcel(Parcel source) {
            return new FollowResponse(source);
        }

        @Override
        public FollowResponse[] newArray(int size) {
            return new FollowResponse[size];
        }
    };
}
