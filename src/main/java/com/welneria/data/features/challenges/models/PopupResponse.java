/*
 * Holds one popup entry: an id, a priority, a PopupType and its PopupDataResponse payload. It
 * parcels these in the order id, priority, data, type, and the Parcel constructor reads them back
 * in the same order.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.features.challenges.models.PopupType;

public class PopupResponse implements Parcelable {
    private String id;
    private int priority;
    private PopupType type;
    private PopupDataResponse data;

    public PopupDataResponse getData() {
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

    public void setData(PopupDataResponse data) {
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

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.priority);
        // A null data is marked, and readParcelable returns null for it.
        dest.writeParcelable(this.data, flags);
        // A null type is written as the ordinal of no_type, so it returns as no_type rather than
        // null.
        dest.writeInt(type == null ? PopupType.no_type.ordinal() : type.ordinal());
    }

    public PopupResponse() {
    }

    public PopupResponse(Parcel in) {
        this.id = in.readString();
        this.priority = in.readInt();
        this.data = in.readParcelable(PopupDataResponse.class.getClassLoader());
        int resolved = in.readInt();
        // -1 also decodes as no_type, and any other value indexes PopupType.values().
        this.type = resolved == -1? PopupType.no_type:PopupType.values()[resolved];
    }

    /**
     * Used by OpenChallengeResponse through createTypedArrayList to rebuild its popups list.
     */
    public static final Parcelable.Creator<PopupResponse> CREATOR = new Parcelable.Creator<>() {
        public PopupResponse createFromParcel(Parcel source) {
            return new PopupResponse(source);
        }

        public PopupResponse[] newArray(int size) {
            return new PopupResponse[size];
        }
    };
}
