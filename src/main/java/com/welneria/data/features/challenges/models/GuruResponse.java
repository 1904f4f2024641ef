/*
 * Holds a member profile parsed by Gson, with snake_case keys renamed through SerializedName, and
 * can be parcelled between Android components. The JSON member_status_name is exposed as the guru
 * rank name. Only the ten string fields written in writeToParcel travel in a parcel. moderator,
 * instagram and youtube are not written, so a copy read back has moderator false and the other two
 * null.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GuruResponse implements Parcelable {

    /**
     * Public, so it can be set directly as well as through Gson.
     */
    @SerializedName("id")
    public String id;
    private String name;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("user_name")
    private String userName;
    private String about;
    private String avatar;
    public String website;
    public String facebook;
    public String twitter;
    private boolean moderator;
    @SerializedName("member_status_name")
    private String member_status_name;
    public String instagram;
    public String youtube;

    public GuruResponse() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAbout() {
        return about;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWebsite() {
        return website;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public boolean isModerator() {
        return moderator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    /**
     * Returns the value Gson reads from the member_status_name key.
     */
    public String getGuruRankName() {
        return member_status_name;
    }

    public void setGuruRankName(String name) {
        this.member_status_name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's reads exactly: id, name, firstName,
        // userName, about, avatar, website, facebook, twitter, member_status_name.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.firstName);
        dest.writeString(this.userName);
        dest.writeString(this.about);
        dest.writeString(this.avatar);
        dest.writeString(this.website);
        dest.writeString(this.facebook);
        dest.writeString(this.twitter);
        dest.writeString(this.member_status_name);
    }

    public GuruResponse(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.firstName = in.readString();
        this.userName = in.readString();
        this.about = in.readString();
        this.avatar = in.readString();
        this.website = in.readString();
        this.facebook = in.readString();
        this.twitter = in.readString();
        this.member_status_name = in.readString();
    }

    public static final Creator<GuruResponse> CREATOR = new Creator<GuruResponse>() {
        @Override
        public GuruResponse createFromParcel(Parcel source) {
            return new GuruResponse(source);
        }

        @Override
        public GuruResponse[] newArray(int size) {
            return new GuruResponse[size];
        }
    };
}
