/*
 * Holds one ranking entry as mapped from JSON by Gson and passes it between Android components as
 * a Parcelable. Identity rests only on the id: equals and hashCode both use it, so two entries
 * with the same id match in sets and maps whatever their other fields hold. compareTo orders
 * entries by rank, ascending, independently of that identity. getImageUrl prefers an attached
 * PhotoUri and otherwise builds a sized URL from the id. The Parcel constructor must read values
 * in exactly the order writeToParcel writes them.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.domain.features.challenges.models.PhotoUri;

import view.util.UiUtils2;

@SuppressWarnings("unused")
public class RankingEntryResponse implements Parcelable, Comparable {

    /**
     * Backs both getId/setId and getImageId/setImageId, so the entry id and its image id are the
     * same value.
     */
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
    private boolean boosting;
    private boolean adult;
    private boolean liked;
    private MemberResponse member;
    /**
     * Set only through setPhotoUri; when present it takes precedence over the built URL in
     * getImageUrl.
     */
    private PhotoUri mPhotoUri;

    public RankingEntryResponse() {
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        final RankingEntryResponse that = (RankingEntryResponse) o;

        // Two entries whose ids are both null count as equal.
        return id == null ? that.id == null : id.equals(that.id);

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

    public String getImageId() {
        return id;
    }

    /**
     * Uses the memberId parameter, not the field, in the built URL. Example: with no PhotoUri and
     * isPreview true, the size is 200 and the call is buildPhotoUrl(memberId, id, 200, true); with
     * isPreview false the size is 800.
     */
    public String getImageUrl(final String memberId, final boolean isPreview) {
        if (mPhotoUri != null) {
            return mPhotoUri.getPathToShowPhoto();
        } else {
            final int size = isPreview ? 200 : 800;
            return UiUtils2.buildPhotoUrl(memberId, id, size, isPreview);
        }
    }

    public MemberResponse getMember() {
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
        // Agrees with equals: a null id hashes to 0, the same as any other entry with a null id.
        return id != null ? id.hashCode() : 0;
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

    public void setAdult(final boolean adult) {
        this.adult = adult;
    }

    public void setAllowed(final boolean allowed) {
        this.allowed = allowed;
    }

    public void setBoosted(final boolean boosted) {
        this.boosted = boosted;
    }

    public void setBoosting(final boolean boosting) {
        this.boosting = boosting;
    }

    public void setEventId(final long eventId) {
        this.eventId = eventId;
    }

    public void setGuruPicks(final boolean guruPicks) {
        this.guruPicks = guruPicks;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setImageId(final String imageId) {
        this.id = imageId;
    }

    public void setLiked(final boolean liked) {
        this.liked = liked;
    }

    public void setMember(final MemberResponse member) {
        this.member = member;
    }

    public void setMemberId(final String memberId) {
        this.memberId = memberId;
    }

    public void setPhotoUri(final PhotoUri photoUri) {
        mPhotoUri = photoUri;
    }

    public void setPick(final boolean pick) {
        this.pick = pick;
    }

    public void setRank(final int rank) {
        this.rank = rank;
    }

    public void setVotes(final int votes) {
        this.votes = votes;
    }

    /**
     * Sorts ascending by rank: an entry of rank 3 compared with one of rank 5 returns -1, so it
     * comes first. The argument must be a RankingEntryResponse or the cast throws
     * ClassCastException, and entries of equal rank return 0 even when their ids differ.
     */
    @Override
    public int compareTo(final Object another) {
        final int thatRank = ((RankingEntryResponse) another).getRank();
        if (thatRank > getRank()) {
            return -1;
        } else if (thatRank < getRank()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeLong(eventId);
        // Each boolean travels as one byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(guruPicks ? (byte) 1 : (byte) 0);
        dest.writeInt(rank);
        dest.writeInt(votes);
        dest.writeByte(pick ? (byte) 1 : (byte) 0);
        dest.writeByte(allowed ? (byte) 1 : (byte) 0);
        dest.writeByte(boosted ? (byte) 1 : (byte) 0);
        dest.writeByte(adult ? (byte) 1 : (byte) 0);
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
        // Written last, so the constructor must also read it last.
        dest.writeParcelable(member, flags);
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel;
     * changing one side without the other shifts every later field.
     */
    public RankingEntryResponse(final Parcel in) {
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
        // Passes MemberResponse's class loader so the nested Parcelable's class can be resolved
        // while unparceling.
        member = in.readParcelable(MemberResponse.class.getClassLoader());
    }

    public static final Creator<RankingEntryResponse> CREATOR = new Creator<>() {
        @Override
        public RankingEntryResponse createFromParcel(final Parcel source) {
            return new RankingEntryResponse(source);
        }

        @Override
        public RankingEntryResponse[] newArray(final int size) {
            return new RankingEntryResponse[size];
        }
    };
}
