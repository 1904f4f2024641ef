/*
 * Holds a popup's id, priority, type and payload, and lets it cross Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order: id,
 * priority, data, type.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Popup implements Parcelable {

    private String id;

    private int priority;

    private PopupType type;

    private PopupData data;

    public Popup() { }

    public PopupData getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public PopupType getType() {
        return type;
    }

    public void setData(PopupData data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(PopupType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.priority);
        dest.writeParcelable(this.data, flags);
        // A null type is written as the ordinal of no_type, so it reads back as no_type rather
        // than null. The enum is stored by position, so reading depends on the same PopupType
        // constant order.
        dest.writeInt(this.type == null ? PopupType.no_type.ordinal(): this.type.ordinal());
    }

    public Popup(Parcel in) {
        this.id = in.readString();
        this.priority = in.readInt();
        this.data = in.readParcelable(PopupData.class.getClassLoader());
        int tmpType = in.readInt();
        // A value of -1 also maps to no_type. Any other value indexes values() directly, so a
        // number outside the enum would throw ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? PopupType.no_type : PopupType.values()[tmpType];
    }

    public static final Creator<Popup> CREATOR = new Creator<Popup>() {
        @Override
        public Popup createFromParcel(Parcel source) {
            return new Popup(source);
        }

        @Override
        public Popup[] newArray(int size) {
            return new Popup[size];
        }
    };
}
