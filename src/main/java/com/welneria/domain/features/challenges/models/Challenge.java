package com.welneria.domain.features.challenges.models;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.domain.features.teams.models.remote.Teammate;
import com.welneria.domain.features.photo.models.Photo;

import view.util.UiUtils2;

import java.util.List;

/**
 * Challenge read by Gson. teammates is not parcelled.
 */
public class Challenge implements Parcelable {


    private long id;
    private String url;
    @SerializedName("close_time")
    private long closeTime;
    private String title;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("type")
    private ChallengeType challengeType;
    @SerializedName("team_members")
    private List<Teammate> teammates;

    /**
     * Not mapped by name from JSON. getImageUrl needs it non-null.
     */
    public Photo image;

    public Challenge() {
    }

    public Challenge(long challengeId) {
        this.id = challengeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts the same class, or an object whose direct superclass is this class. Both are
        // then compared by id alone.
        if (o == null ||
                (getClass() != o.getClass() && getClass() != o.getClass().getSuperclass())) {
            return false;
        }

        Challenge that = (Challenge) o;

        return id == that.id;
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
     * Scales by 1000, so 1,700,000,000 becomes 1,700,000,000,000. getStartTime and getTotalTime
     * are not scaled: start 100 and close 400 give a total of 300, while getCloseTime gives
     * 400,000.
     */
    public long getCloseTime() {
        return closeTime * 1000;
    }

    public long getTotalTime() {
        return this.closeTime - this.startTime;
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

    /**
     * Null falls back to Default here. getChallengeType and the is*ChallengeType checks use the
     * raw field, so a null type makes those checks return false.
     */
    public ChallengeType getType() {
        return challengeType == null ? ChallengeType.Default : challengeType;
    }

    public void setType(ChallengeType challengeType) {
        this.challengeType = challengeType;
    }

    public ChallengeType getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(ChallengeType challengeType) {
        this.challengeType = challengeType;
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

    public List<Teammate> getTeammates() {
        return teammates;
    }

    public void setTeammates(List<Teammate> teammates) {
        this.teammates = teammates;
    }

    public String getImageUrl() {
        return UiUtils2.buildPhotoUrl(image.getMemberId(), image.getId(), 800, false);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does. This keeps it
        // consistent with equals on id.
        return (int) (this.id ^ (this.id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.url);
        dest.writeLong(this.closeTime);
        dest.writeLong(this.startTime);
        dest.writeString(this.title);
        dest.writeParcelable(this.image, flags);
        // The type travels as its ordinal, with -1 for null. Reordering ChallengeType
        // constants changes what a parcel reads back.
        dest.writeInt(this.challengeType == null ? -1 : this.challengeType.ordinal());
    }

    public Challenge(Parcel in) {
        this.id = in.readLong();
        this.url = in.readString();
        this.closeTime = in.readLong();
        this.startTime = in.readLong();
        this.title = in.readString();
        // Uses this class's loader to rebuild the Photo.
        this.image = in.readParcelable(getClass().getClassLoader());
        int tmpChallengeType = in.readInt();
        // Only -1 and ordinals at or above the constant count become null.
        this.challengeType = tmpChallengeType == -1 || tmpChallengeType > ChallengeType.values().length - 1
                ? null : ChallengeType.values()[tmpChallengeType];

    }

    public static final Creator<Challenge> CREATOR
            = new Creator<Challenge>() {
        // A BadParcelableException yields null instead of propagating.
        public Challenge createFromParcel(Parcel source) {
            try {
                return new Challenge(source);
            } catch (BadParcelableException e) {
                return null;
            }
        }

        public Challenge[] newArray(int size) {
            try {
                return new Challenge[size];
            } catch (BadParcelableException e) {
                return null;
            }
        }
    };
}
