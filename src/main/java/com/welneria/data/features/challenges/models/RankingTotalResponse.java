/*
 * Holds a member's ranking totals as mapped by Gson and parcels them for Android components. The
 * level is kept as a LevelTypeResponse that may be null. The getters hide that null by
 * substituting NOT_RANKED, while the parcel code keeps it by writing -1 in place of an ordinal.
 * The percentage is a BigDecimal and goes through Java serialization rather than a primitive
 * write.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public class RankingTotalResponse implements Parcelable {

    private int votes;
    private int rank;

    @SerializedName("level")
    private LevelTypeResponse levelType;

    @SerializedName("guru_picks")
    private int guruPicks;

    @SerializedName("level_rank")
    private int levelRank;
    private int next;
    private int points;

    @SerializedName("exposure")
    private int exposure = 0;
    private BigDecimal percent;

    public RankingTotalResponse() {
        // Required empty bean constructor
    }

    @Deprecated
    public void setExposure(final BigDecimal exposure) {
        // Ignored; exposure is stored as an int.
    }

    public int getExposure() {
        return exposure;
    }

    public int getGuruPicks() {
        return guruPicks;
    }

    /**
     * Returns the level's enum ordinal, falling back to the ordinal of NOT_RANKED when no level is
     * set, so the number depends on the declaration order of LevelTypeResponse.
     */
    @Deprecated
    public int getLevel() {
        if (levelType != null) {
            return levelType.ordinal();
        } else {
            return LevelTypeResponse.NOT_RANKED.ordinal();
        }
    }

    public int getLevelRank() {
        return levelRank;
    }

    /**
     * Never returns null: a missing level reads as NOT_RANKED.
     */
    public LevelTypeResponse getLevelType() {
        if (levelType == null) {
            return LevelTypeResponse.NOT_RANKED;
        } else {
            return levelType;
        }
    }

    public int getNext() {
        return next;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public int getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

    public int getVotes() {
        return votes;
    }

    public void setGuruPicks(final int guruPicks) {
        this.guruPicks = guruPicks;
    }

    public void setExposure(final int exposure) {
        this.exposure = exposure;
    }

    public void setLevelRank(final int levelRank) {
        this.levelRank = levelRank;
    }

    public void setLevelType(final LevelTypeResponse levelType) {
        this.levelType = levelType;
    }

    public void setNext(final int next) {
        this.next = next;
    }

    public void setPercent(final BigDecimal percent) {
        this.percent = percent;
    }

    public void setPoints(final int points) {
        this.points = points;
    }

    public void setRank(final int rank) {
        this.rank = rank;
    }

    public void setVotes(final int votes) {
        this.votes = votes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(votes);
        dest.writeInt(rank);
        // Writes -1 for a null level; any other value is the ordinal of levelType.
        dest.writeInt(levelType == null ? -1 : levelType.ordinal());
        dest.writeInt(guruPicks);
        dest.writeInt(levelRank);
        dest.writeInt(next);
        dest.writeInt(points);
        dest.writeInt(exposure);
        // BigDecimal is Serializable, and a null percent is read back as null.
        dest.writeSerializable(percent);
    }

    public RankingTotalResponse(final Parcel in) {
        votes = in.readInt();
        rank = in.readInt();
        final int tmpLevel = in.readInt();
        // Restores null from -1; otherwise it indexes values() by the stored ordinal, so the
        // enum's constant order must be the same when writing and reading.
        levelType = tmpLevel == -1 ? null : LevelTypeResponse.values()[tmpLevel];
        guruPicks = in.readInt();
        levelRank = in.readInt();
        next = in.readInt();
        points = in.readInt();
        exposure = in.readInt();
        percent = (BigDecimal) in.readSerializable();
    }

    @SuppressWarnings("PMD")
    public static final Creator<RankingTotalResponse> CREATOR = new Creator<>() {
        @Override
        public RankingTotalResponse createFromParcel(final Parcel source) {
            return new RankingTotalResponse(source);
        }

        @Override
        public RankingTotalResponse[] newArray(final int size) {
            return new RankingTotalResponse[size];
        }
    };

}
