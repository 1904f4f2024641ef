/*
 * Represents one popup: an id, a type, a priority and its PopupData payload. It is written to and
 * read from a Parcel field by field in a fixed order.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.types.PopupType;

public class Popup implements Parcelable {
    private String id;
    private PopupType type;
    private int priority;
    private PopupData data;

    public Popup() {}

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

    /**
     * Writes id, priority, data and then type; the Parcel constructor reads them in the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.priority);
        dest.writeParcelable(data, flags);
        // A null type is written as the ordinal of no_type, so it comes back as no_type and not as
        // null.
        dest.writeInt(type == null ? PopupType.no_type.ordinal() : type.ordinal());
    }

    public Popup(Parcel in) {
        this.id = in.readString();
        this.priority = in.readInt();
        this.data = in.readParcelable(PopupData.class.getClassLoader());
        int tmpType = in.readInt();
        // -1 also maps to no_type; any other value indexes PopupType.values(), so the writer and
        // reader must share the same enum order.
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
