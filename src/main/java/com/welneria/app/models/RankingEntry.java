/*
 * Holds one photo's place in an event ranking, filled from JSON through the Gson field names and
 * passed between Android components as a Parcelable. Identity rests only on id: equals and
 * hashCode both use it, so two entries with the same id but different rank or votes count as
 * equal. Sorting goes by rank instead. The parcel carries every field except mPhotoUri and
 * boosting, which come back as null and false after unparcelling.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import view.util.UiUtils2;

public class RankingEntry implements Parcelable, Comparable {
    /**
     * Android uses this to rebuild entries through the Parcel constructor and to size typed
     * arrays.
     */
    public static final Creator<RankingEntry> CREATOR = new Creator<RankingEntry>() {
        @Override
        public RankingEntry createFromParcel(Parcel in) {
            return new RankingEntry(in);
        }

        @Override
        public RankingEntry[] newArray(int size) {
            return new RankingEntry[size];
        }
    };

    private String id;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("event_id")
    private long eventId;
    @SerializedName("guru_pick")
    private boolean guruPicks;
    private int rank;
    private int votes;
    private boolean pick;
    private boolean allowed;
    private boolean boosted;
    private boolean adult;
    private boolean liked;
    private Member member;
    /**
     * Not parcelled and not set by the constructors; when present it overrides the built URL in
     * getImageUrl.
     */
    private PhotoUri mPhotoUri;
    /**
     * Local flag only; it is neither parcelled nor mapped to a JSON name.
     */
    private boolean boosting;

    public RankingEntry() {

    }

    /**
     * Reads in exactly the order writeToParcel writes, so a change to one must be mirrored in the
     * other or every later field reads the wrong bytes. Booleans arrive as one byte, and any
     * nonzero value means true.
     */
    public RankingEntry(Parcel in) {
        id = in.readString();
        memberId = in.readString();
        eventId = in.readLong();
        guruPicks = in.readByte() != 0;
        rank = in.readInt();
        votes = in.readInt();
        pick = in.readByte() != 0;
        allowed = in.readByte() != 0;
        boosted = in.readByte() != 0;
        adult = in.readByte() != 0;
        liked = in.readByte() != 0;
        member = in.readParcelable(Member.class.getClassLoader());
    }

    @Override
    public int compareTo(Object o) {
        // The raw Comparable means any argument that is not a RankingEntry throws
        // ClassCastException here.
        RankingEntry leaderLine = (RankingEntry) o;
        // Lower rank sorts first: this rank 3 against other rank 5 returns -1. Equal ranks return
        // 0 even when the ids differ, while equals compares ids.
        if (leaderLine.getRank() > this.getRank()) {
            return -1;
        } else if (leaderLine.getRank() < this.getRank()) {
            return 1;
        } else {
            return 0;
        }
    }

    public long getEventId() {
        return eventId;
    }

    public boolean getGuruPicks() {
        return guruPicks;
    }

    public String getId() {
        return id;
    }

    /**
     * Same field as getId; setImageId is the only setter that writes it.
     */
    public String getImageId() {
        return id;
    }

    public String getImageUrl(String userId, boolean thumbnail) {
        // A set PhotoUri wins, and userId and thumbnail are then ignored.
        if (mPhotoUri != null) {
            return mPhotoUri.getPathToShowPhoto();
        } else {
            // Passes 200 when thumbnail is true, otherwise 800, together with this entry's id as
            // the photo id.
            return UiUtils2.buildPhotoUrl(userId, id, thumbnail ? 200 : 800, thumbnail);
        }
    }

    public Member getMember() {
        return member;
    }

    public String getMemberId() {
        return memberId;
    }

    public PhotoUri getPhotoUri() {
        return mPhotoUri;
    }

    public int getRank() {
        return rank;
    }

    public int getVotes() {
        return votes;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals, which treats two null ids as equal.
        return this.id != null ? this.id.hashCode() : 0;
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isBoosted() {
        return boosted;
    }

    public boolean isBoosting() {
        return boosting;
    }

    public boolean isGuruPicks() {
        return guruPicks;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isPick() {
        return pick;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setBoosted(boolean boosted) {
        this.boosted = boosted;
    }

    public void setBoosting(boolean boosting) {
        this.boosting = boosting;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setGuruPicks(boolean guruPicks) {
        this.guruPicks = guruPicks;
    }

    public void setImageId(String imageId) {
        this.id = imageId;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPhotoUri(PhotoUri photoUri) {
        mPhotoUri = photoUri;
    }

    public void setPick(boolean pick) {
        this.pick = pick;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class, so a subclass instance never equals a RankingEntry.
        if (other == null || getClass() != other.getClass()) return false;

        RankingEntry that = (RankingEntry) other;

        // Two entries whose ids are both null are equal; a null id never equals a non-null one.
        if (this.id == null) return that.id == null;
        return this.id.equals(that.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeLong(eventId);
        // Booleans go out as one byte, 1 or 0, which the constructor reads back with != 0.
        dest.writeByte((byte) (guruPicks ? 1 : 0));
        dest.writeInt(rank);
        dest.writeInt(votes);
        dest.writeByte((byte) (pick ? 1 : 0));
        dest.writeByte((byte) (allowed ? 1 : 0));
        dest.writeByte((byte) (boosted ? 1 : 0));
        dest.writeByte((byte) (adult ? 1 : 0));
        dest.writeByte((byte) (liked ? 1 : 0));
        // Written last, and it may be null; the constructor reads it with Member's class loader.
        dest.writeParcelable(member, flags);
    }
}
