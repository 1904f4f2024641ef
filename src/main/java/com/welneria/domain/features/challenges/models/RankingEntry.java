/*
 * Describes one image's place in a ranking: its id, owner, event, rank, votes and a set of flags,
 * plus an optional member and photo URI. It parcels itself field by field, sorts by rank through
 * compareTo, and counts as equal to another entry only by id. getImageUrl either uses the attached
 * photo URI or builds a URL from a member id and the image id at one of two sizes.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import view.util.UiUtils2;

public class RankingEntry implements Parcelable, Comparable {

    private String id;

    /**
     * The JSON key is member_id while the Java field is camel-cased; changing the annotation
     * changes which key Gson reads.
     */
    @SerializedName("member_id")
    private String memberId;

    private long eventId;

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
     * boosting and mPhotoUri are not written to the parcel, so an entry rebuilt from a Parcel has
     * boosting false and a null photo URI.
     */
    private boolean boosting;

    private PhotoUri mPhotoUri;

    public RankingEntry() { }

    public String getId() {
        return id;
    }

    public long getEventId() {
        return eventId;
    }

    public boolean getGuruPicks() {
        return guruPicks;
    }

    public Member getMember() {
        return member;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getRank() {
        return rank;
    }

    public int getVotes() {
        return votes;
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

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setGuruPicks(boolean guruPicks) {
        this.guruPicks = guruPicks;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public boolean isBoosting() {
        return boosting;
    }

    public void setBoosting(boolean boosting) {
        this.boosting = boosting;
    }

    public PhotoUri getPhotoUri() {
        return mPhotoUri;
    }

    public void setPhotoUri(PhotoUri photoUri) {
        mPhotoUri = photoUri;
    }

    /**
     * getImageId and setImageId read and write the same id field as getId and setId.
     */
    public String getImageId() {
        return id;
    }

    public void setImageId(String imageId) {
        this.id = imageId;
    }

    /**
     * The memberId parameter goes into the built URL, not the memberId field. With no photo URI,
     * needSmall true asks for size 200 and false for 800, e.g. getImageUrl(m, false) calls
     * buildPhotoUrl(m, id, 800, false).
     */
    public String getImageUrl(String memberId, boolean needSmall) {
        if (mPhotoUri != null) {
            return mPhotoUri.getPathToShowPhoto();
        } else {
            var imageSize = needSmall ? 200 : 800;
            return UiUtils2.buildPhotoUrl(memberId, id, imageSize, needSmall);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.memberId);
        dest.writeLong(this.eventId);
        dest.writeByte(this.guruPicks ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        dest.writeInt(this.votes);
        dest.writeByte(this.pick ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.boosted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        // Member is written last and read last; a new field must take the same position in both
        // this method and the Parcel constructor.
        dest.writeParcelable(this.member, flags);
    }

    public RankingEntry(Parcel in) {
        this.id = in.readString();
        this.memberId = in.readString();
        this.eventId = in.readLong();
        this.guruPicks = in.readByte() != 0;
        this.rank = in.readInt();
        this.votes = in.readInt();
        this.pick = in.readByte() != 0;
        this.allowed = in.readByte() != 0;
        this.boosted = in.readByte() != 0;
        this.adult = in.readByte() != 0;
        this.liked = in.readByte() != 0;
        this.member = in.readParcelable(Member.class.getClassLoader());
    }

    public static final Creator<RankingEntry> CREATOR = new Creator<RankingEntry>() {
        @Override
        public RankingEntry createFromParcel(Parcel source) {
            return new RankingEntry(source);
        }

        @Override
        public RankingEntry[] newArray(int size) {
            return new RankingEntry[size];
        }
    };

    /**
     * Orders entries by ascending rank: with this rank 3 and other rank 5 the result is -1, so
     * this sorts first, and equal ranks give 0. The raw Comparable casts its argument, so a
     * non-RankingEntry throws ClassCastException and null throws NullPointerException.
     */
    @Override
    public int compareTo(Object other) {
        final int otherRank = ((RankingEntry) other).getRank();
        int ret = 0;
        if (otherRank > getRank()) {
            ret = -1;
        } else if (otherRank < getRank()) {
            ret = 1;
        }
        return ret;
    }

    /**
     * Two entries are equal when their ids match or both ids are null; rank, votes and every other
     * field are ignored, and hashCode uses the same id so the two agree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RankingEntry that = (RankingEntry) o;
        return id == null ? that.id == null : id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
