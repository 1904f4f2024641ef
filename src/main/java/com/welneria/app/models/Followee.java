/*
 * Describes a member row with its profile text fields and its following and moderator flags. The
 * row is filled from JSON, with member_status_name mapped by annotation, or through its setters,
 * and it passes between components through a Parcel. equals and hashCode look only at id, so
 * changing any other field never changes which list entry an object matches. The Parcel
 * constructor and writeToParcel must keep the same field order: five strings, then the two flags
 * as bytes.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A member in a following/followers/search list. Equality and hashCode depend only on id, so an
 * entry built from another screen's member finds its row in a list.
 */
public class Followee implements Parcelable {

    private String id;
    private String name;
    private String avatar;
    private String country;
    @SerializedName("member_status_name")
    private String memberStatusName;
    /**
     * Both flags default to false when the JSON omits them or the object comes from the
     * no-argument constructor.
     */
    private boolean following;
    private boolean moderator;

    public Followee() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMemberStatusName() {
        return memberStatusName;
    }

    public void setMemberStatusName(String memberStatusName) {
        this.memberStatusName = memberStatusName;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isModerator() {
        return moderator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Followee)) return false;
        Followee other = (Followee) o;
        // A null id equals only another null id, which matches hashCode returning 0. Two members
        // with the same id are equal even when name, avatar or following differ, so indexOf on a
        // list returns the existing row, which can then be updated.
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    //region Parcelable
    protected Followee(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.country = in.readString();
        this.memberStatusName = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes 1 or 0, so following=true is
        // written as 1 and read back as true.
        this.following = in.readByte() != 0;
        this.moderator = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.country);
        dest.writeString(this.memberStatusName);
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeByte(this.moderator ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Followee> CREATOR = new Parcelable.Creator<Followee>() {
        @Override
        public Followee createFromParcel(Parcel source) {
            return new Followee(source);
        }

        @Override
        public Followee[] newArray(int size) {
            return new Followee[size];
        }
    };
    //endregion
}
