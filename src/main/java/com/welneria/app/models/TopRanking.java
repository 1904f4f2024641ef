/*
 * Groups an event's voting flag and remaining time with three TopData highlights: top
 * photographer, top photo and guru pick. Gson fills it from snake_case JSON names, and it travels
 * as a Parcelable. Each TopData is written by its own writeToParcel, nested inside this one's
 * parcel.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopRanking implements Parcelable {
    public static final Creator<TopRanking> CREATOR = new Creator<TopRanking>() {
        @Override
        public TopRanking createFromParcel(Parcel in) {
            return new TopRanking(in);
        }

        @Override
        public TopRanking[] newArray(int size) {
            return new TopRanking[size];
        }
    };

    private boolean voting;
    @SerializedName("time_left")
    private long timeLeft;
    @SerializedName("top_photographer")
    private TopData topPhotographer;
    @SerializedName("top_photo")
    private TopData topPhoto;
    @SerializedName("guru_pick")
    private TopData guruPick;

    public TopData getGuruPick() {
        return guruPick;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public TopData getTopPhoto() {
        return topPhoto;
    }

    public TopData getTopPhotographer() {
        return topPhotographer;
    }

    public boolean isVoting() {
        return voting;
    }

    public void setGuruPick(TopData guruPick) {
        this.guruPick = guruPick;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTopPhoto(TopData topPhoto) {
        this.topPhoto = topPhoto;
    }

    public void setTopPhotographer(TopData topPhotographer) {
        this.topPhotographer = topPhotographer;
    }

    public void setVoting(boolean voting) {
        this.voting = voting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, and is read back with != 0.
        dest.writeByte((byte) (voting ? 1 : 0));
        dest.writeLong(timeLeft);
        // The three TopData slots are written in a fixed order that the Parcel constructor must
        // follow; swapping two would swap the highlights after unparcelling.
        dest.writeParcelable(topPhotographer, flags);
        dest.writeParcelable(topPhoto, flags);
        dest.writeParcelable(guruPick, flags);
    }

    public TopRanking() {

    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    public TopRanking(Parcel in) {
        voting = in.readByte() != 0;
        timeLeft = in.readLong();
        // All three slots use TopData's class loader, and any slot written as null comes back
        // null.
        topPhotographer = in.readParcelable(TopData.class.getClassLoader());
        topPhoto = in.readParcelable(TopData.class.getClassLoader());
        guruPick = in.readParcelable(TopData.class.getClassLoader());
    }
}
