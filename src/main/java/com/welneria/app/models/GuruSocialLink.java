package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of a guru's social links: its network (website, facebook, twitter, instagram, youtube) and
 * address. The address is public and read directly.
 */
public class GuruSocialLink implements Parcelable {

    private String type;
    public String linkUrl;

    public GuruSocialLink() {
    }

    public GuruSocialLink(String type, String linkUrl) {
        this.type = type;
        this.linkUrl = linkUrl;
    }

    public String getType() {
        return type;
    }

    //region Parcelable
    protected GuruSocialLink(Parcel in) {
        this.type = in.readString();
        this.linkUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GuruSocialLink> CREATOR = new Parcelable.Creator<GuruSocialLink>() {
        @Override
        public GuruSocialLink createFromParcel(Parcel source) {
            return new GuruSocialLink(source);
        }

        @Override
        public GuruSocialLink[] newArray(int size) {
            return new GuruSocialLink[size];
        }
    };
    //endregion
}
