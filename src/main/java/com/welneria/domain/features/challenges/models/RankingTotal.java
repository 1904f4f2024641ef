/*
 * Holds a member's totals in a ranking: votes, rank, level, guru picks, level rank, next, points,
 * exposure and a percentage, and moves them through a Parcel. The level is kept as a nullable
 * LevelType, but both level getters fall back to LevelType.NOT_RANKED when it is null.
 */
package com.welneria.domain.features.challenges.models;

import com.welneria.app.types.LevelType;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class RankingTotal implements Parcelable {

    private int votes;

    private int rank;

    private LevelType levelType;

    private int guruPicks;

    private int levelRank;

    private int next;

    private int points;

    private int exposure = 0;

    private BigDecimal percent;

    public RankingTotal() { }

    public int getExposure() {
        return exposure;
    }

    public int getGuruPicks() {
        return guruPicks;
    }

    /**
     * Returns the level as a position in LevelType rather than the constant, with a null level
     * giving the ordinal of NOT_RANKED.
     */
    @Deprecated
    public int getLevel() {
        return levelType != null ? levelType.ordinal() : LevelType.NOT_RANKED.ordinal();
    }

    public int getLevelRank() {
        return levelRank;
    }

    /**
     * Never returns null: an unset level reads as NOT_RANKED, though the field itself stays null
     * and is parceled as -1.
     */
    public LevelType getLevelType() {
        return levelType == null ? LevelType.NOT_RANKED : levelType;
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

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    @Deprecated
    public void setExposure(BigDecimal percent) { }

    public void setGuruPicks(int guruPicks) {
        this.guruPicks = guruPicks;
    }

    public void setLevelRank(int levelRank) {
        this.levelRank = levelRank;
    }

    public void setLevelType(LevelType levelType) {
        this.levelType = levelType;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.votes);
        dest.writeInt(this.rank);
        // The level is written as its ordinal, or -1 when null, and read back through
        // LevelType.values(); -1 restores null, not NOT_RANKED.
        dest.writeInt(this.levelType == null ? -1 : this.levelType.ordinal());
        dest.writeInt(this.guruPicks);
        dest.writeInt(this.levelRank);
        dest.writeInt(this.next);
        dest.writeInt(this.points);
        dest.writeInt(this.exposure);
        // The BigDecimal percent goes through Java serialization, which can carry null and is read
        // back with a cast to BigDecimal; its place after exposure must match in both methods.
        dest.writeSerializable(this.percent);
    }

    public RankingTotal(Parcel in) {
        this.votes = in.readInt();
        this.rank = in.readInt();
        int tmpLevelType = in.readInt();
        this.levelType = tmpLevelType == -1 ? null : LevelType.values()[tmpLevelType];
        this.guruPicks = in.readInt();
        this.levelRank = in.readInt();
        this.next = in.readInt();
        this.points = in.readInt();
        this.exposure = in.readInt();
        this.percent = (BigDecimal) in.readSerializable();
    }

    public static final Creator<RankingTotal> CREATOR = new Creator<RankingTotal>() {
        @Override
        public RankingTotal createFromParcel(Parcel source) {
            return new RankingTotal(source);
        }

        @Override
        public RankingTotal[] newArray(int size) {
            return new RankingTotal[size];
        }
    };
}
