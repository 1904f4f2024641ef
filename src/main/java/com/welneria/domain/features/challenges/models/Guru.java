/*
 * Holds a challenge host's profile (names, about text, avatar, social links, moderator flag and
 * rank name) and carries it through an Android Parcel. Gson fills it through the SerializedName
 * keys; code can fill it through the setters. writeToParcel and the protected Parcel constructor
 * handle the same thirteen values in the same order, so a field added to one must go at the same
 * position in the other.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The guru (host) of a challenge, as mapped from GuruResponse or read by Gson inside a challenge
 * (same keys as GuruResponse). The social links are public fields, read directly by the challenge
 * details screen.
 */
public class Guru implements Parcelable {

    public String id;
    private String name;
    /**
     * JSON key "first_name" fills this field; name has its own key.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("user_name")
    private String userName;
    private String about;
    private String avatar;
    public String website;
    public String facebook;
    public String twitter;
    /**
     * instagram and youtube have no getter or setter and are reached only through these public
     * fields.
     */
    public String instagram;
    public String youtube;
    /**
     * Has a getter but no setter, so it is set only by Gson or the Parcel constructor and
     * otherwise stays false.
     */
    private boolean moderator;
    /**
     * The JSON key "member_status_name" lands here under a different Java name.
     */
    @SerializedName("member_status_name")
    private String guruRankName;

    public Guru() {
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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public boolean isModerator() {
        return moderator;
    }

    public String getGuruRankName() {
        return guruRankName;
    }

    public void setGuruRankName(String guruRankName) {
        this.guruRankName = guruRankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here and read back as null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.firstName);
        dest.writeString(this.userName);
        dest.writeString(this.about);
        dest.writeString(this.avatar);
        dest.writeString(this.website);
        dest.writeString(this.facebook);
        dest.writeString(this.twitter);
        dest.writeString(this.instagram);
        dest.writeString(this.youtube);
        // The boolean travels as one byte, 1 or 0.
        dest.writeByte(this.moderator ? (byte) 1 : (byte) 0);
        dest.writeString(this.guruRankName);
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds a Guru from a parcel
     * through CREATOR.
     */
    protected Guru(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.firstName = in.readString();
        this.userName = in.readString();
        this.about = in.readString();
        this.avatar = in.readString();
        this.website = in.readString();
        this.facebook = in.readString();
        this.twitter = in.readString();
        this.instagram = in.readString();
        this.youtube = in.readString();
        // Any nonzero byte reads back as true.
        this.moderator = in.readByte() != 0;
        this.guruRankName = in.readString();
    }

    public static final Creator<Guru> CREATOR = new Creator<Guru>() {
        @Override
        public Guru createFromParcel(Parcel source) {
            return new Guru(source);
        }

        @Override
        public Guru[] newArray(int size) {
            return new Guru[size];
        }
    };
}
