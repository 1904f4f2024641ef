/*
 * Represents a member profile that Gson fills from JSON using the annotated field names, and that
 * Android components pass around as a Parcelable. Only some fields survive a parcel round trip:
 * timeJoined, share, boost, chest, achievements, moderator and the league badge are never written.
 * submit_state drives the lock, join and button checks. equals and hashCode depend on id alone.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.gsv2.ui.challenges.models.Boost;
import com.welneria.app.gsv2.ui.challenges.models.Exhibition;
import com.welneria.data.features.achievements.json.responses.achievements.AchievementResponse;
import com.welneria.data.features.achievements.json.responses.chest.ChestResponse;
import com.welneria.domain.features.challenges.models.SubmitState;
import com.welneria.domain.features.photo.models.Photo;

import java.util.List;

public class Member implements Parcelable {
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
    @SerializedName("time_joined")
    private long timeJoined;
    @SerializedName("name")
    private String name;
    @SerializedName("user_name")
    private String userName;
    /**
     * Has no SerializedName, so under default Gson naming it maps from a JSON key named id. It is
     * the only field that decides equality and hashing.
     */
    private String id;
    private String avatar;
    private String country;
    @SerializedName("share")
    private Share share;
    @SerializedName("member_status_name")
    private String memberStatusName;
    @SerializedName("boost")
    private Boost boost;
    private boolean following;
    @SerializedName("member_group_id")
    private int groupId;
    @SerializedName("chest")
    private ChestResponse chest;
    private List<Photo> suggestedImagesInUse;
    private Ranking ranking;
    /**
     * Public and in snake_case. A null here makes canShowButton and canJoin return false, and
     * writeToParcel writes not_allowed in its place.
     */
    public SubmitState submit_state;

    @SerializedName("friends")
    private List<Member> friends;
    @SerializedName("achievements")
    private List<AchievementResponse> achievements;
    @SerializedName("rewards")
    private List<Reward> rewards;
    @SerializedName("is_new")
    private boolean isNew;

    private Exhibition exhibition;
    
    private boolean moderator;
    
    @SerializedName("league_member_badge")
    private String leagueMemBadge;

    public Member() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one must be added to the
     * other at the same position, or every later read is misaligned.
     */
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
        // -1 maps to not_allowed. writeToParcel never writes -1 because it already turns null into
        // not_allowed, so a null state comes back as not_allowed.
        this.submit_state = tmpSubmit_state == -1 ? SubmitState.not_allowed : SubmitState.values()[tmpSubmit_state];
        // Friends are read with Member.CREATOR, so each nested member goes through this
        // constructor in turn and loses the same unparcelled fields.
        this.friends = in.createTypedArrayList(Member.CREATOR);
        this.rewards = in.createTypedArrayList(Reward.CREATOR);
        this.isNew = in.readByte() != 0;

        exhibition = in.readParcelable(Exhibition.class.getClassLoader());
    }

    public List<AchievementResponse> getAchievements() {
        return achievements;
    }

    public String getAvatar() {
        return avatar;
    }
    
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Boost getBoost() {
        return boost;
    }
    
    public void setBoost(Boost boost) {
        this.boost = boost;
    }

    public ChestResponse getChest() {
        return chest;
    }
    
    public String getCountry() {
        return country;
    }
    
    public void setCountry(String country) {
        this.country = country;
    }

    public Exhibition getExhibition() {
        return exhibition;
    }

    public List<Member> getFriends() {
        return friends;
    }
    
    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
    
    public int getGroupId() {
        return groupId;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }

    public String getMemberStatusName() {
        return memberStatusName;
    }
    
    
    public void setMemberStatusName(String memberStatusName) {
        this.memberStatusName = memberStatusName;
    }
    
    /**
     * Falls back to userName when name is null or empty. For example, name "" with userName
     * "user1" returns "user1". Returns null if both are unset.
     */
    public String getName() {
        if (name == null || name.isEmpty()) {
            return userName;
        }
        return name;
    }

    
    public void setName(String name) {
        this.name = name;
    }
    
    
    /**
     * True only for join_unlock; a null state or any other state counts as unlocked.
     */
    public boolean isLocked() {
        return submit_state == SubmitState.join_unlock;
    }
    
    /**
     * Only unlocking has an effect. false sets the state to join, while true leaves the state
     * unchanged, so this method cannot lock a member.
     */
    public void setIsLocked(boolean locked) {
        if (!locked) {
            submit_state = SubmitState.join;
        }
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public Ranking getRanking() {
        return ranking;
    }
    
    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }
    
    public List<Reward> getRewards() {
        return rewards;
    }

    public Share getShare() {
        return share;
    }
    
    public void setSubmitState(SubmitState submit_state) {
        this.submit_state = submit_state;
    }

    public List<Photo> getSuggestedImagesInUse() {
        return suggestedImagesInUse;
    }
    
    public void setSuggestedImagesInUse(List<Photo> suggestedImagesInUse) {
        this.suggestedImagesInUse = suggestedImagesInUse;
    }

    public long getTimeJoined() {
        return timeJoined;
    }

    
    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * True for every non-null state except not_allowed.
     */
    public boolean canShowButton() {
        if (submit_state == null) { return false; }
        return submit_state != SubmitState.not_allowed;
    }
    
    public boolean canJoin() {
        if (submit_state == null) { return false; }
        return submit_state == SubmitState.join;
    }
    
    /**
     * A public list with no SerializedName, so default Gson naming fills it from a JSON key of the
     * same name. It is parcelled right after suggestedImagesInUse.
     */
    public List<Photo> suggested_images;
    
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
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeInt(this.groupId);
        dest.writeTypedList(this.suggestedImagesInUse);
        dest.writeTypedList(this.suggested_images);
        dest.writeParcelable(this.ranking, flags);
        // Writes the ordinal, so the order of SubmitState's constants must stay stable for parcels
        // to decode correctly.
        dest.writeInt(this.submit_state == null ? SubmitState.not_allowed.ordinal() : this.submit_state.ordinal());
        dest.writeTypedList(this.friends);
        dest.writeTypedList(this.rewards);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeParcelable(getExhibition(), flags);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        Member member = (Member) o;

        // Members with the same id are equal whatever their other fields hold, and two members
        // with null ids are equal to each other.
        return id != null ? id.equals(member.id) : member.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, so all members without an id share one hash
        // value.
        return id != null ? id.hashCode() : 0;
    }

    public boolean isModerator() {
        return moderator;
    }
}
