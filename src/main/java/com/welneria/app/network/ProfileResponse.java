/*
 * Gson builds the profile from JSON: snake_case keys are mapped by annotation, Gson converts the
 * two status enums and the permissions map, and counters comes in as a nested object. When
 * parceled, every field follows the base Response part in one fixed order; enums go as ordinals
 * with -1 for null, and the permissions map goes as a count followed by key and value pairs.
 * Counters parcels its five ints itself and is nested as one Parcelable.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.Permission;
import com.welneria.app.types.MemberStatus;
import com.welneria.app.types.PermissionType;

import java.util.HashMap;
import java.util.Map;

/**
 * A member's profile: identity, status, counters and consumable permissions. The signed-in
 * member's own profile is also stored in the session (Prefs.storeUser).
 */
public class ProfileResponse extends Response {

    private String id;
    private String email;
    private String avatar;
    private String name;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("user_name")
    private String userName;
    private String country;
    private String state;
    private int points;
    @SerializedName("voting_power")
    private int votingPower;
    /**
     * Gson matches the JSON value to a MemberStatus constant, and an unknown value leaves the
     * field null; in the parcel the constant travels as its ordinal.
     */
    @SerializedName("member_status")
    private MemberStatus memberStatus;
    @SerializedName("member_status_name")
    private MemberStatusName memberStatusName;
    @SerializedName("member_status_progress")
    private float memberStatusProgress;
    @SerializedName("member_group_id")
    private int memberGroupId;
    @SerializedName("member_league_id")
    private int memberLeagueId;
    @SerializedName("profile_cover")
    private String profileCover;
    private boolean adult;
    @SerializedName("ig_connected")
    private boolean igConnected;
    @SerializedName("registration_time")
    private long registrationTime;
    private boolean moderator;
    private boolean following;
    @SerializedName("tinder_voting_style")
    private boolean tinderVotingStyle;
    @SerializedName("images_amount_req")
    private int imagesAmountReq;
    /**
     * Public and read directly; challenges joined before fills get a discount.
     */
    public int fill_discount_min;
    private Counters counters;
    /**
     * Keyed by PermissionType, with Gson turning each JSON object key into the matching enum
     * constant. In the parcel the map is a count, then an ordinal and a Permission for each entry.
     */
    private Map<PermissionType, Permission> permissions;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public int getPoints() {
        return points;
    }

    public int getVotingPower() {
        return votingPower;
    }

    public MemberStatus getMemberStatus() {
        return memberStatus;
    }

    public MemberStatusName getMemberStatusName() {
        return memberStatusName;
    }

    public float getMemberStatusProgress() {
        return memberStatusProgress;
    }

    public int getMemberGroupId() {
        return memberGroupId;
    }

    public int getMemberLeagueId() {
        return memberLeagueId;
    }

    public String getProfileCover() {
        return profileCover;
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isIgConnected() {
        return igConnected;
    }

    public long getRegistrationTime() {
        return registrationTime;
    }

    public boolean isModerator() {
        return moderator;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isTinderVotingStyle() {
        return tinderVotingStyle;
    }

    /**
     * Number of photos the voting screen asks for.
     */
    public int imagesAmountReq() {
        return imagesAmountReq;
    }

    public Counters getCounters() {
        return counters;
    }

    public Map<PermissionType, Permission> getPermissions() {
        return permissions;
    }

    /**
     * The counts shown on the profile tabs.
     */
    public static class Counters implements Parcelable {
        private int photos;
        private int likes;
        private int achievements;
        private int followers;
        private int following;

        public Counters() {
        }

        public int getPhotos() {
            return photos;
        }

        public int getLikes() {
            return likes;
        }

        public int getAchievements() {
            return achievements;
        }

        public int getFollowers() {
            return followers;
        }

        public int getFollowing() {
            return following;
        }

        /**
         * Reads photos, likes, achievements, followers and following in the same order
         * writeToParcel writes them; two swapped reads would swap those tab counts on the copy.
         */
        protected Counters(Parcel in) {
            photos = in.readInt();
            likes = in.readInt();
            achievements = in.readInt();
            followers = in.readInt();
            following = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(photos);
            dest.writeInt(likes);
            dest.writeInt(achievements);
            dest.writeInt(followers);
            dest.writeInt(following);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Counters> CREATOR = new Parcelable.Creator<Counters>() {
            @Override
            public Counters createFromParcel(Parcel source) {
                return new Counters(source);
            }

            @Override
            public Counters[] newArray(int size) {
                return new Counters[size];
            }
        };
    }

    // region Parcelable
    public ProfileResponse() {
    }

    /**
     * Must mirror writeToParcel exactly, because each value is read from the position where it was
     * written; a new field needs one write and one read at the same point on both sides.
     */
    public ProfileResponse(Parcel in) {
        super(in);
        this.id = in.readString();
        this.email = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.userName = in.readString();
        this.country = in.readString();
        this.state = in.readString();
        this.points = in.readInt();
        this.votingPower = in.readInt();
        int status = in.readInt();
        // -1 marks a null status; any other number is taken as an ordinal, so 2 gives
        // MemberStatus.values()[2]. Writer and reader therefore have to see the same constant
        // order in the enum.
        this.memberStatus = status == -1 ? null : MemberStatus.values()[status];
        int statusName = in.readInt();
        // The same -1 rule applies to MemberStatusName, independently of memberStatus, so either
        // one can be null on its own.
        this.memberStatusName = statusName == -1 ? null : MemberStatusName.values()[statusName];
        this.memberStatusProgress = in.readFloat();
        this.memberGroupId = in.readInt();
        this.memberLeagueId = in.readInt();
        this.profileCover = in.readString();
        // Booleans travel as one byte each, and a nonzero byte reads as true.
        this.adult = in.readByte() != 0;
        this.igConnected = in.readByte() != 0;
        // registrationTime is a long and needs readLong; reading it as an int would misalign every
        // value after it.
        this.registrationTime = in.readLong();
        this.moderator = in.readByte() != 0;
        this.following = in.readByte() != 0;
        this.tinderVotingStyle = in.readByte() != 0;
        this.imagesAmountReq = in.readInt();
        // Read at the same position where writeToParcel writes it, between imagesAmountReq and
        // counters.
        this.fill_discount_min = in.readInt();
        // counters comes back null when it was written as null.
        this.counters = in.readParcelable(Counters.class.getClassLoader());
        // The count separates three cases: -1 keeps permissions null, 0 gives an empty map, and n
        // reads n pairs.
        int permissionCount = in.readInt();
        if (permissionCount >= 0) {
            this.permissions = new HashMap<>();
            for (int i = 0; i < permissionCount; i++) {
                // Each pair is an ordinal followed by its Permission, so a count of 2 reads
                // ordinal, Permission, ordinal, Permission and puts both pairs into the new
                // HashMap. A Permission written as null is stored as a null value.
                PermissionType type = PermissionType.values()[in.readInt()];
                this.permissions.put(type, in.readParcelable(Permission.class.getClassLoader()));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.email);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.userName);
        dest.writeString(this.country);
        dest.writeString(this.state);
        dest.writeInt(this.points);
        dest.writeInt(this.votingPower);
        // ordinal() is called only on a non-null value; -1 marks null because no ordinal is
        // negative.
        dest.writeInt(this.memberStatus == null ? -1 : this.memberStatus.ordinal());
        dest.writeInt(this.memberStatusName == null ? -1 : this.memberStatusName.ordinal());
        dest.writeFloat(this.memberStatusProgress);
        dest.writeInt(this.memberGroupId);
        dest.writeInt(this.memberLeagueId);
        dest.writeString(this.profileCover);
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.igConnected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.registrationTime);
        dest.writeByte(this.moderator ? (byte) 1 : (byte) 0);
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tinderVotingStyle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imagesAmountReq);
        dest.writeInt(this.fill_discount_min);
        dest.writeParcelable(this.counters, flags);
        // A null map is written as -1, unlike 0 for an empty one, so the reader can rebuild
        // exactly null or exactly empty.
        if (this.permissions == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.permissions.size());
            // HashMap order varies, but each key is written right before its value, so the pairs
            // read back correctly in any order; the count written above must equal the number of
            // pairs written.
            for (Map.Entry<PermissionType, Permission> entry : this.permissions.entrySet()) {
                dest.writeInt(entry.getKey().ordinal());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProfileResponse> CREATOR = new Parcelable.Creator<ProfileResponse>() {
        @Override
        public ProfileResponse createFromParcel(Parcel source) {
            return new ProfileResponse(source);
        }

        @Override
        public ProfileResponse[] newArray(int size) {
            return new ProfileResponse[size];
        }
    };
    // endregion
}
