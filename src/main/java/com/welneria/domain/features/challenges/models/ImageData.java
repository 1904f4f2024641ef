/*
 * Holds one challenge image's id, event id, adult flag and vote count, filled either by Gson (the
 * JSON key "e_id" maps to eventId) or through the setters. It is passed between Android components
 * as a Parcelable. The fields are written to the parcel and read back in one fixed order.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import view.util.UiUtils2;

public class ImageData implements Parcelable {

    private String id;
    @SerializedName("e_id")
    private long eventId;
    private boolean adult;
    private int votes;

    public ImageData() {
    }

    public String getId() {
        return id;
    }

    public long getEventId() {
        return eventId;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    /**
     * The member id is passed in, not stored; for example, getImageUrl("m1", true) calls
     * buildPhotoUrl("m1", id, 200, true), while false gives size 800.
     */
    public String getImageUrl(String memberId, boolean isThumbnail) {
        return UiUtils2.buildPhotoUrl(memberId, id, isThumbnail ? 200 : 800, isThumbnail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.eventId);
        dest.writeString(this.id);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
        dest.writeInt(this.votes);
    }

    /**
     * Reads eventId, id, adult, votes in exactly the order writeToParcel writes them; changing one
     * side alone shifts every later field.
     */
    public ImageData(Parcel in) {
        this.eventId = in.readLong();
        this.id = in.readString();
        this.adult = in.readByte() != 0;
        this.votes = in.readInt();
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel source) {
            return new ImageData(source);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
