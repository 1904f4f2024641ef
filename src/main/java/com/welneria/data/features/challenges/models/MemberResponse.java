/*
 * Describes a member in a challenge, filled from JSON by Gson and by its setters, and carried
 * between Android components as a Parcelable. Its submit state decides what the member may do:
 * canJoin, canShowButton and isLocked each test it against a SubmitState value, and setIsLocked
 * can only move it to join. Members compare and hash by id alone. writeToParcel and the Parcel
 * constructor must keep the same field order, and nested friends are parcelled through this same
 * class.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.data.common.models.AchievementResponse;
import com.welneria.data.common.models.ChestResponse;
import com.welneria.domain.features.challenges.models.SubmitState;
import com.welneria.domain.features.photo.models.Photo;

import java.util.List;

public class MemberResponse implements Parcelable {

    /**
     * Fields with SerializedName take that JSON key, and the others are matched by their Java
     * field name under Gson's default naming.
     */
    @SerializedName("name")
    private String name;
    private String avatar;
    @SerializedName("user_name")
    private String userName;
    private String id;
    private String country;

    @SerializedName("league_member_badge")
    private String leagueMemBadge;


    @SerializedName("member_group_id")
    private int groupId;

    private boolean following;

    private List<Photo> suggestedImagesInUse;
    /**
     * Public and keyed by its own snake_case name; it is read and written directly, with no getter
     * or setter.
     */
    public List<Photo> suggested_images;


    private RankingResponse ranking;
    /**
     * Null means no state was given; canJoin and canShowButton return false for null.
     */
    public SubmitState submit_state;
    @SerializedName("friends")
    private List<MemberResponse> friends;


    @SerializedName("rewards")
    private List<RewardResponse> rewards;

    @SerializedName("is_new")
    private boolean isNew;


    private ExhibitionResponse exhibition;

    @SerializedName("achievements")
    private List<AchievementResponse> achievements;

    @SerializedName("time_joined")
    private long timeJoined;

    @SerializedName("share")
    private ShareResponse share;

    private boolean moderator;

    @SerializedName("member_status_name")
    private String memberStatusName;

    /**
     * Boxed so that a missing league can be null; parcelling encodes that null as -1.
     */
    @SerializedName("member_league_id")
    private Integer memberLeagueId;


    @SerializedName("boost")
    private BoostResponse boost;

    @SerializedName("chest")
    private ChestResponse chest;

    public MemberResponse() {
    }


    /**
     * True only for join; join_unlock, any other state and null all give false.
     */
    public boolean canJoin() {
        if (submit_state == null) return false;
        return submit_state == SubmitState.join;
    }

    /**
     * True for every non-null state except not_allowed, so a join_unlock member still shows the
     * button even though isLocked is true.
     */
    public boolean canShowButton() {
        if (submit_state == null) return false;
        return submit_state != SubmitState.not_allowed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        MemberResponse that = (MemberResponse) o;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    public List<AchievementResponse> getAchievements() {
        return achievements;
    }


    public String getAvatar() {
        return avatar;
    }

    public BoostResponse getBoost() {
        return boost;
    }

    public ChestResponse getChest() {
        return chest;
    }

    public String getCountry() {
        return country;
    }

    public ExhibitionResponse getExhibition() {
        return exhibition;
    }

    public List<MemberResponse> getFriends() {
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

    /**
     * Falls back to userName when name is null or empty, so name "" with userName "abc" returns
     * "abc"; if userName is also null the result is null.
     */
    public String getName() {
        return name != null && !name.isEmpty() ? name : userName;
    }

    public RankingResponse getRanking() {
        return ranking;
    }

    public List<RewardResponse> getRewards() {
        return rewards;
    }

    public ShareResponse getShare() {
        return share;
    }

    public List<Photo> getSuggestedImagesInUse() {
        return suggestedImagesInUse;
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


    /**
     * Locked means exactly join_unlock; null and any other state count as unlocked.
     */
    public boolean isLocked() {
        return submit_state == SubmitState.join_unlock;
    }

    public boolean isModerator() {
        return moderator;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBoost(BoostResponse boost) {
        this.boost = boost;
    }

    public void setChest(ChestResponse chest) {
        this.chest = chest;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExhibition(ExhibitionResponse exhibition) {
        this.exhibition = exhibition;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setFriends(List<MemberResponse> friends) {
        this.friends = friends;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only unlocking has an effect: false sets join, while true leaves the current state as it is
     * instead of setting join_unlock.
     */
    public void setIsLocked(boolean locked) {
        if (!locked) submit_state = SubmitState.join;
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

    public void setRanking(RankingResponse ranking) {
        this.ranking = ranking;
    }

    public void setRewards(List<RewardResponse> rewards) {
        this.rewards = rewards;
    }

    public void setShare(ShareResponse share) {
        this.share = share;
    }

    public void setSubmitState(SubmitState state) {
        this.submit_state = state;
    }

    public void setSuggestedImagesInUse(List<Photo> suggestedImagesInUse) {
        this.suggestedImagesInUse = suggestedImagesInUse;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.userName);
        dest.writeString(this.id);
        dest.writeString(this.country);
        dest.writeString(this.memberStatusName);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back as true for
        // any nonzero byte.
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeInt(this.groupId);
        dest.writeTypedList(this.suggestedImagesInUse);
        dest.writeTypedList(this.suggested_images);
        dest.writeParcelable(this.ranking, flags);
        // A null state is written as the ordinal of not_allowed, so it reads back as not_allowed
        // rather than null.
        SubmitState defaultState = submit_state == null ? SubmitState.not_allowed : submit_state;
        dest.writeInt(defaultState.ordinal());
        dest.writeTypedList(this.friends);
        dest.writeTypedList(this.rewards);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.getExhibition(), flags);
        // -1 stands for a null league id, so a real id of -1 would also come back as null.
        dest.writeInt(this.memberLeagueId == null ? -1 : this.memberLeagueId);
        // achievements and share go through writeValue, which writes a type tag before the value,
        // so the constructor reads them with readValue and a cast.
        dest.writeValue(this.achievements);
        dest.writeLong(this.timeJoined);
        dest.writeValue(this.share);
        dest.writeByte(this.moderator ? (byte) 1 : (byte) 0);
        dest.writeString(this.leagueMemBadge);
    }

    /**
     * Rebuilds a member by reading the fields in exactly the order writeToParcel wrote them.
     */
    public MemberResponse(Parcel in) {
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
        this.ranking = in.readParcelable(RankingResponse.class.getClassLoader());
        int tmpState = in.readInt();
        // The state is looked up by ordinal, so the order of the SubmitState constants must be the
        // same when writing and reading; -1 also maps to not_allowed.
        this.submit_state = tmpState == -1 ? SubmitState.not_allowed : SubmitState.values()[tmpState]; // states include join_unlock
        // Friends are MemberResponse objects themselves and are rebuilt one by one through
        // CREATOR, which runs this constructor for each.
        this.friends = in.createTypedArrayList(MemberResponse.CREATOR);
        this.rewards = in.createTypedArrayList(RewardResponse.CREATOR);
        this.isNew = in.readByte() != 0;
        this.exhibition = in.readParcelable(ExhibitionResponse.class.getClassLoader());
        int tmpMemberLeagueId = in.readInt();
        this.memberLeagueId = tmpMemberLeagueId == -1 ? null : tmpMemberLeagueId;
        this.achievements = (List<AchievementResponse>) in.readValue(AchievementResponse.class.getClassLoader());
        this.timeJoined = in.readLong();
        this.share = (ShareResponse) in.readValue(ShareResponse.class.getClassLoader());
        this.moderator = in.readByte() != 0;
        this.leagueMemBadge = in.readString();
    }

    /**
     * Used by Parcel, and by the friends list in the Parcel constructor, to rebuild members.
     */
    public static final Creator<MemberResponse> CREATOR = new Creator<MemberResponse>() {
        @Override
        public MemberResponse createFromParcel(Parcel source) {
            return new MemberResponse(source);
        }

        @Override
        public MemberResponse[] newArray(int size) {
            return new MemberResponse[size];
        }
    };
}
