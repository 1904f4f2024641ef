/*
 * Holds one member's profile and challenge state, filled through setters or rebuilt from an
 * Android Parcel. The submit_state enum drives canJoin, canShowButton and isLocked, and
 * setIsLocked can only move it to join. Identity for equals and hashCode is the id alone, so two
 * instances with the same id match whatever else differs. writeToParcel and the Parcel constructor
 * must move fields in the same order. Friends are themselves Members, so a friend list is parceled
 * recursively through CREATOR.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.common.models.remote.Achievement;
import com.welneria.domain.common.models.remote.Boost;
import com.welneria.domain.common.models.remote.Chest;
import com.welneria.domain.features.photo.models.Photo;

import java.util.List;

public class Member implements Parcelable {

    /**
     * Used by Parcel readers to rebuild a Member, including each entry of the friends list in the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
    private String name;
    private String avatar;
    private String userName;
    private long timeJoined;
    private String id;
    private String country;
    private String memberStatusName;
    private boolean moderator;
    private boolean following;
    private int groupId;
    /**
     * Kept apart from suggested_images and parceled on its own; OpenChallenge.isSuggested treats
     * the member as suggested when either list has an element.
     */
    private List<Photo> suggestedImagesInUse;
    public List<Photo> suggested_images;
    private Ranking ranking;
    /**
     * Null means no known state: canJoin, canShowButton and isLocked all return false for it, and
     * writeToParcel sends it as not_allowed.
     */
    public SubmitState submit_state;
    private List<Member> friends;
    private Boost boost;
    private Chest chest;
    private List<Reward> rewards;
    private boolean isNew;
    private Integer memberLeagueId;
    private Exhibition exhibition;
    private List<Achievement> achievements;
    private Share share;
    private String leagueMemBadge;

    /**
     * Leaves every field null, zero or false, so until setSubmitState is called the member can
     * neither join nor show the button.
     */
    public Member() {

    }

    public boolean canJoin() {
        if (submit_state == null) {
            return false;
        }
        // Only the join state allows joining; join_unlock, for example, returns false here while
        // canShowButton returns true for it.
        return submit_state == SubmitState.join;
    }

    public boolean canShowButton() {
        if (submit_state == null) {
            return false;
        }
        // Any set state other than not_allowed shows the button, so join and join_unlock both
        // count.
        return submit_state != SubmitState.not_allowed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Member member = (Member) o;

        // Compares ids only; two members whose ids are both null are equal, which matches the 0
        // hash that hashCode gives them.
        return id != null ? id.equals(member.id) : member.id == null;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public String getAvatar() {
        return avatar;
    }

    public Boost getBoost() {
        return boost;
    }

    public Chest getChest() {
        return chest;
    }

    public String getCountry() {
        return country;
    }

    public Exhibition getExhibition() {
        return exhibition;
    }

    public List<Member> getFriends() {
        return friends;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public Integer getMemberLeagueId() {
        return memberLeagueId;
    }

    public String getMemberStatusName() {
        return memberStatusName;
    }

    public String getName() {
        // An empty or null name falls back to userName: with name "" and userName "u1" the result
        // is "u1", and the result is null when both are unset.
        if (name != null && !name.isEmpty()) {
            return name;
        }
        return userName;
    }

    public Ranking getRanking() {
        return ranking;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public Share getShare() {
        return share;
    }

    public List<Photo> getSuggestedImagesInUse() {
        return this.suggestedImagesInUse;
    }

    public long getTimeJoined() {
        return timeJoined;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isLocked() {
        // A null submit_state needs no separate check here, since comparing it with == just yields
        // false.
        return submit_state == SubmitState.join_unlock;
    }

    public boolean isModerator() {
        return moderator;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAchievements(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBoost(Boost boost) {
        this.boost = boost;
    }

    public void setChest(Chest chest) {
        this.chest = chest;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExhibition(Exhibition exhibition) {
        this.exhibition = exhibition;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setFriends(List<Member> friends) {
        this.friends = friends;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLocked(boolean isLocked) {
        // Only unlocking changes state: false sets join, while true leaves submit_state as it was;
        // setSubmitState is the way to put it back to join_unlock.
        if (!isLocked) {
            submit_state = SubmitState.join;
        }
    }

    public void setMemberLeagueId(Integer memberLeagueId) {
        this.memberLeagueId = memberLeagueId;
    }

    public void setMemberStatusName(String memberStatusName) {
        this.memberStatusName = memberStatusName;
    }

    public void setModerator(boolean moderator) {
        this.moderator = moderator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public void setSubmitState(SubmitState submitState) {
        submit_state = submitState;
    }

    public void setSuggestedImagesInUse(List<Photo> mSuggestedImagesInUse) {
        this.suggestedImagesInUse = mSuggestedImagesInUse;
    }

    public void setTimeJoined(long timeJoined) {
        this.timeJoined = timeJoined;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. chest and achievements are not
     * written, so a member rebuilt from a parcel has them at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.userName);
        dest.writeString(this.id);
        dest.writeString(this.country);
        dest.writeString(this.memberStatusName);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeInt(this.groupId);
        // Typed lists carry their own length, and a null list is read back by createTypedArrayList
        // as null.
        dest.writeTypedList(this.suggestedImagesInUse);
        dest.writeTypedList(this.suggested_images);
        dest.writeParcelable(this.ranking, flags);
        // Sent as the enum ordinal with null mapped to not_allowed first, so a member with no
        // state comes back as not_allowed rather than null; canJoin and canShowButton give false
        // for both, so the checks do not change.
        dest.writeInt((submit_state == null ? SubmitState.not_allowed : submit_state).ordinal());
        // Each friend is written with this same method, so nested friend lists go as deep as the
        // object graph does.
        dest.writeTypedList(this.friends);
        dest.writeTypedList(this.rewards);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.getExhibition(), flags);
        // -1 stands for a missing league id
        dest.writeInt(memberLeagueId == null ? -1 : memberLeagueId);
        dest.writeLong(this.timeJoined);
        dest.writeByte(this.moderator ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.boost, flags);
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.leagueMemBadge);
    }

    public Member(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.userName = in.readString();
        this.id = in.readString();
        this.country = in.readString();
        this.memberStatusName = in.readString();
        this.following = in.readByte() != 0;
        this.groupId = in.readInt();
        this.suggestedImagesInUse = in.createTypedArrayList(Photo.CREATOR);
        this.suggested_images = in.createTypedArrayList(Photo.CREATOR);
        this.ranking = in.readParcelable(Ranking.class.getClassLoader());
        int tmpSubmit_state = in.readInt();
        // -1 is mapped to not_allowed, though writeToParcel never sends -1; any other value
        // indexes SubmitState.values(), so the enum order must be the same on the writing and
        // reading sides.
        this.submit_state = tmpSubmit_state == -1 ? SubmitState.not_allowed : SubmitState.values()[tmpSubmit_state];
        this.friends = in.createTypedArrayList(Member.CREATOR);
        this.rewards = in.createTypedArrayList(Reward.CREATOR);
        this.isNew = in.readByte() != 0;
        this.exhibition = in.readParcelable(Exhibition.class.getClassLoader());
        int tmpMemberLeagueId = in.readInt();
        // Reverses the -1 marker: a read of -1 gives null, so a stored league id of -1 also comes
        // back as null.
        memberLeagueId = tmpMemberLeagueId == -1 ? null : tmpMemberLeagueId;
        this.timeJoined = in.readLong();
        this.moderator = in.readByte() != 0;
        this.boost = in.readParcelable(Boost.class.getClassLoader());
        this.share = in.readParcelable(Share.class.getClassLoader());
        this.leagueMemBadge = in.readString();
    }
}
