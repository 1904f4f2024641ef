/*
 * Holds the top-ranking summary: whether voting is on, the time left, and three TopDataResponse
 * slots for the top photographer, the top photo and the guru pick, mapped from snake_case JSON
 * keys by Gson. It parcels the flag as a byte, the time as a long and the three slots as nested
 * Parcelables. The Parcel constructor must read these in the order writeToParcel writes them.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TopRankingResponse implements Parcelable {

    private boolean voting;

    /**
     * Stored as the raw long taken from the JSON; no unit conversion happens here.
     */
    @SerializedName("time_left")
    private long timeLeft;

    @SerializedName("top_photographer")
    private TopDataResponse topPhotographer;

    @SerializedName("top_photo")
    private TopDataResponse topPhoto;

    @SerializedName("guru_pick")
    private TopDataResponse guruPick;

    public TopRankingResponse() {}

    public TopDataResponse getGuruPick() {
        return guruPick;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public TopDataResponse getTopPhoto() {
        return topPhoto;
    }

    public TopDataResponse getTopPhotographer() {
        return topPhotographer;
    }

    public boolean isVoting() {
        return voting;
    }

    public void setGuruPick(final TopDataResponse guruPick) {
        this.guruPick = guruPick;
    }

    public void setTimeLeft(final long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTopPhoto(final TopDataResponse topPhoto) {
        this.topPhoto = topPhoto;
    }

    public void setTopPhotographer(final TopDataResponse topPhotographer) {
        this.topPhotographer = topPhotographer;
    }

    public void setVoting(final boolean voting) {
        this.voting = voting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByte(voting ? (byte) 1 : (byte) 0);
        dest.writeLong(timeLeft);
        // The three slots share one type, so only their position tells them apart; the constructor
        // must read them in this same order: top photographer, top photo, guru pick.
        dest.writeParcelable(topPhotographer, flags);
        dest.writeParcelable(topPhoto, flags);
        dest.writeParcelable(guruPick, flags);
    }

    public TopRankingResponse(final Parcel in) {
        // Any nonzero byte reads as true.
        voting = in.readByte() != 0;
        timeLeft = in.readLong();
        topPhotographer = in.readParcelable(TopDataResponse.class.getClassLoader());
        topPhoto = in.readParcelable(TopDataResponse.class.getClassLoader());
        guruPick = in.readParcelable(TopDataResponse.class.getClassLoader());
    }

    public static final Creator<TopRankingResponse> CREATOR = new Creator<>() {
        @Override
        public TopRankingResponse createFromParcel(final Parcel source) {
            return new TopRankingResponse(source);
        }

        @Override
        public TopRankingResponse[] newArray(final int size) {
            return new TopRankingResponse[size];
        }
    };
}
