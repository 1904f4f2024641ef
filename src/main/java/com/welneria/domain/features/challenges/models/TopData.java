/*
 * Holds one ranked entry that pairs an image with its member, and builds that image's photo URL
 * from the two ids. It travels between Android components as a Parcelable whose image and member
 * are written and read back in the same order.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import view.util.UiUtils2;

public class TopData implements Parcelable {
    private ImageData image;
    private Member member;

    public ImageData getImage() {
        return image;
    }

    public Member getMember() {
        return member;
    }

    /**
     * Passes the member id, the image id, 200 and true to UiUtils2.buildPhotoUrl. Both member and
     * image must be set first, or this throws NullPointerException.
     */
    public String getUrl() {
        return UiUtils2.buildPhotoUrl(member.getId(), image.getId(), 200, true);
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.member, flags);
    }

    public TopData() {
    }

    public TopData(Parcel in) {
        this.image = in.readParcelable(ImageData.class.getClassLoader());
        this.member = in.readParcelable(Member.class.getClassLoader());
    }

    public static final Creator<TopData> CREATOR = new Creator<TopData>() {
        @Override
        public TopData createFromParcel(Parcel source) {
            return new TopData(source);
        }

        @Override
        public TopData[] newArray(int size) {
            return new TopData[size];
        }
    };
}
