/*
 * Carries a member's overall ranking figures (votes, rank, level, points, exposure, percent), read
 * from JSON by Gson and moved between components as a Parcelable. The level is kept as a nullable
 * LevelType. Both level getters substitute NOT_RANKED when it is null, and the parcel stores null
 * as -1 and any other level as its enum ordinal.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.types.LevelType;

import java.math.BigDecimal;

public class RankingTotal implements Parcelable {
    public static final Creator<RankingTotal> CREATOR = new Creator<RankingTotal>() {
        @Override
        public RankingTotal createFromParcel(Parcel in) {
            return new RankingTotal(in);
        }

        @Override
        public RankingTotal[] newArray(int size) {
            return new RankingTotal[size];
        }
    };

    private int votes;
    private int rank;
    @SerializedName("level")
    private LevelType levelType;
    @SerializedName("guru_picks")
    private int guruPicks;
    @SerializedName("level_rank")
    private int levelRank;
    private int next;
    private int points;
    @SerializedName("exposure")
    private int exposure = 0;
    private BigDecimal percent;

    /**
     * Field order must match writeToParcel exactly.
     */
    public RankingTotal(Parcel in) {
        votes = in.readInt();
        rank = in.readInt();
        int readInt = in.readInt();
        // The ordinal indexes values(), so both sides depend on the enum's declaration order: a
        // written 2 comes back as values()[2].
        levelType = readInt == -1 ? null : LevelType.values()[readInt];
        guruPicks = in.readInt();
        levelRank = in.readInt();
        next = in.readInt();
        points = in.readInt();
        exposure = in.readInt();
        // Uses Java serialization for BigDecimal, and a null percent comes back null.
        percent = (BigDecimal) in.readSerializable();
    }

    public int getExposure() {
        return exposure;
    }

    public int getGuruPicks() {
        return guruPicks;
    }

    @SuppressWarnings("unused")
    @Deprecated
    public void setExposure(BigDecimal percent) { }

    @Deprecated
    public int getLevel() {
        // With no level this returns NOT_RANKED's ordinal, never -1.
        return this.levelType == null ? LevelType.NOT_RANKED.ordinal() : this.levelType.ordinal();
    }

    public int getLevelRank() {
        return levelRank;
    }

    public LevelType getLevelType() {
        // Callers never get null here; NOT_RANKED stands in for a missing level.
        return this.levelType == null ? LevelType.NOT_RANKED : this.levelType;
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

    public void setGuruPicks(int guruPicks) {
        this.guruPicks = guruPicks;
    }

    public void setLevelRank(int levelRank) {
        this.levelRank = levelRank;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(votes);
        parcel.writeInt(rank);
        // -1 marks a missing level
        parcel.writeInt(levelType == null ? -1 : levelType.ordinal());
        parcel.writeInt(guruPicks);
        parcel.writeInt(levelRank);
        parcel.writeInt(next);
        parcel.writeInt(points);
        parcel.writeInt(exposure);
        parcel.writeSerializable(percent);
    }
}
