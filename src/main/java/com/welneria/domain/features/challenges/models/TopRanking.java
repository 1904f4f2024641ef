/*
 * Bundles a ranking snapshot: a voting flag, a time-left count and three TopData slots for the top
 * photographer, the top photo and the guru pick. Each slot may be null and comes back as null
 * after parceling. Parcel writes and reads follow one fixed order, so a new field must go at the
 * same position in both writeToParcel and the Parcel constructor.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TopRanking implements Parcelable {
    private boolean voting;
    private long timeLeft;
    private TopData topPhotographer;
    private TopData topPhoto;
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
        // Booleans travel as one byte, 1 for true and 0 for false, and the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.voting ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timeLeft);
        dest.writeParcelable(this.topPhotographer, flags);
        dest.writeParcelable(this.topPhoto, flags);
        dest.writeParcelable(this.guruPick, flags);
    }

    public TopRanking() {
    }

    public TopRanking(Parcel in) {
        this.voting = in.readByte() != 0;
        this.timeLeft = in.readLong();
        // Reads must follow writeToParcel's order exactly: photographer, then photo, then guru
        // pick. All three share a type, so swapping them would mislabel the slots without any
        // error.
        this.topPhotographer = in.readParcelable(TopData.class.getClassLoader());
        this.topPhoto = in.readParcelable(TopData.class.getClassLoader());
        this.guruPick = in.readParcelable(TopData.class.getClassLoader());
    }

    public static final Creator<TopRanking> CREATOR = new Creator<TopRanking>() {
        @Override
        public TopRanking createFromParcel(Parcel source) {
            return new TopRanking(source);
        }

        @Override
        public TopRanking[] newArray(int size) {
            return new TopRanking[size];
        }
    };
}
