/*
 * Holds one challenge's id, link, close and start times, title, type, teammates and cover photo,
 * and carries all but the teammates through an Android Parcel. writeToParcel and the Parcel
 * constructor must walk the fields in the same order, with the type sent as its enum ordinal and
 * -1 for null. getImageUrl builds the cover address from the cover photo's member id and photo id.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.features.photo.models.Photo;
import com.welneria.domain.features.teams.models.remote.Teammate;

import view.util.UiUtils2;

import java.util.List;

/**
 * The part of a challenge every challenge has (the domain twin of ChallengeResponse, filled by
 * its mapper). Times are kept as mapped: closeTime in milliseconds, startTime as sent. Equality
 * is by id.
 */
public class Challenge implements Parcelable {

    private long id;
    private String url;
    private long closeTime;
    private String title;
    private long startTime;
    private ChallengeType challengeType;
    private List<Teammate> teammates;
    /**
     * Public and read directly; getImageUrl reads its member id and photo id, so it must be set
     * before that call.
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

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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
        return challengeType == null ? ChallengeType.Default : challengeType;
    }

    public ChallengeType getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(ChallengeType challengeType) {
        this.challengeType = challengeType;
    }

    /**
     * These compare the raw field, so with challengeType null, getType() returns Default while
     * isBattleChallengeType(), isSpeedChallengeType() and isExhibitionChallengeType() all return
     * false.
     */
    public boolean isBattleChallengeType() {
        return challengeType == ChallengeType.Battle;
    }

    public boolean isSpeedChallengeType() {
        return challengeType == ChallengeType.Speed;
    }

    public boolean isExhibitionChallengeType() {
        return challengeType == ChallengeType.Exhibition;
    }

    public List<Teammate> getTeammates() {
        return teammates;
    }

    public void setTeammates(List<Teammate> teammates) {
        this.teammates = teammates;
    }

    public String getImageUrl() {
        // Uses size 800 with the flag false, the same settings Media uses for a full photo.
        return UiUtils2.buildPhotoUrl(image.getMemberId(), image.getId(), 800, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class check, so a subclass instance with the same id
        // equals a plain Challenge.
        if (!(o instanceof Challenge)) {
            return false;
        }
        return id == ((Challenge) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does: id 5 gives 5, and id 1L << 32 gives 1.
        return (int) (this.id ^ (this.id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after these; teammates are not parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.url);
        dest.writeLong(this.closeTime);
        dest.writeLong(this.startTime);
        dest.writeString(this.title);
        // A null image is allowed; it is read back with Photo's class loader.
        dest.writeParcelable(this.image, flags);
        // Reordering or inserting ChallengeType constants changes which type an ordinal already
        // written to a parcel decodes to.
        dest.writeInt(this.challengeType == null ? -1 : this.challengeType.ordinal());
    }

    /**
     * Reads in exactly the order writeToParcel wrote them: id, url, closeTime, startTime, title,
     * image, then type. Teammates stay null.
     */
    public Challenge(Parcel in) {
        this.id = in.readLong();
        this.url = in.readString();
        this.closeTime = in.readLong();
        this.startTime = in.readLong();
        this.title = in.readString();
        this.image = in.readParcelable(Photo.class.getClassLoader());
        int type = in.readInt();
        // A written 2 becomes values()[2]; any ordinal outside the enum's range other than -1
        // throws ArrayIndexOutOfBoundsException.
        this.challengeType = type == -1 ? null : ChallengeType.values()[type];
    }

    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel source) {
            return new Challenge(source);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };
}
