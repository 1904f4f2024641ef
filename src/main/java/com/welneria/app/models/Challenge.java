/*
 * Base challenge model read by Gson. It keeps times in server seconds and converts only the close
 * time to milliseconds on read. Equality and hash use the id alone. Its parcel format is
 * Response's fields first, then its own, with subclasses appending theirs after.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.network.Response;
import com.welneria.app.types.ChallengeType;
import com.welneria.domain.features.photo.models.Photo;

import view.util.UiUtils2;

/**
 * The part of a challenge every challenge has, as read by Gson (a challenge is also a reply of
 * its own requests). Equality is by id.
 */
public class Challenge extends Response {

    private long id;
    private String url;
    /**
     * Stored in seconds as sent; getCloseTime converts on read.
     */
    @SerializedName("close_time")
    private long closeTime;
    private String title;
    /**
     * Also in seconds, but getStartTime returns it unconverted.
     */
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("type")
    private ChallengeType challengeType;

    /**
     * The challenge's cover photo; getImageUrl needs it non-null.
     */
    public Photo image;

    public Challenge() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The server sends seconds; this gives milliseconds.
     */
    public long getCloseTime() {
        // For example, 90 stored gives 90000.
        return closeTime * 1000;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Seconds from start to close.
     */
    public long getTotalTime() {
        // Uses the raw seconds of both fields, e.g. start 100 and close 3700 give 3600 s.
        return this.closeTime - this.startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A missing type reads as Default here; the is*ChallengeType checks use the raw value.
     */
    public ChallengeType getType() {
        // Keeps callers of getType free of null checks; a null type still fails each
        // is*ChallengeType check.
        return challengeType == null ? ChallengeType.Default : challengeType;
    }

    public boolean isBattleChallengeType() {
        return challengeType == ChallengeType.Battle;
    }

    public boolean isSpeedChallengeType() {
        return challengeType == ChallengeType.Speed;
    }

    public boolean isExhibitionChallengeType() {
        return challengeType == ChallengeType.Exhibition;
    }

    public Photo getImage() {
        return image;
    }

    public String getImageUrl() {
        // Builds the address from the photo's member id and photo id.
        return UiUtils2.buildPhotoUrl(image.getMemberId(), image.getId(), 800, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Challenge)) {
            return false;
        }
        // Only ids are compared, so any two Challenge objects with the same id are equal,
        // including subclass instances.
        return id == ((Challenge) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the id together, so equal ids always give equal
        // hashes.
        return (int) (this.id ^ (this.id >>> 32));
    }

    // region Parcelable
    /**
     * Subclasses write their own fields after these.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Response's fields are written first, matching super(in) in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.url);
        dest.writeLong(this.closeTime);
        dest.writeLong(this.startTime);
        dest.writeString(this.title);
        dest.writeParcelable(this.image, flags);
        // -1 marks a missing type, which reads back as null, so getType still reports Default
        // after parceling.
        dest.writeInt(this.challengeType == null ? -1 : this.challengeType.ordinal());
    }

    public Challenge(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.url = in.readString();
        this.closeTime = in.readLong();
        this.startTime = in.readLong();
        this.title = in.readString();
        this.image = in.readParcelable(Photo.class.getClassLoader());
        int type = in.readInt();
        // Relies on ChallengeType keeping the same constant order between writing and reading.
        this.challengeType = type == -1 ? null : ChallengeType.values()[type];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Challenge> CREATOR = new Parcelable.Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel source) {
            // Always builds a plain Challenge from the parcel.
            return new Challenge(source);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };
    // endregion
}
