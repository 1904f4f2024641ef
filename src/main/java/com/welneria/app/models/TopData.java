/*
 * Pairs an ImageData with the Member who owns it, parcels both as nested Parcelables, and builds a
 * thumbnail URL from their two ids.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.util.GuruUtil;
import com.welneria.domain.features.challenges.models.ImageData;

public class TopData implements Parcelable {
    public static final Creator<TopData> CREATOR = new Creator<TopData>() {
        @Override
        public TopData createFromParcel(Parcel in) {
            return new TopData(in);
        }

        @Override
        public TopData[] newArray(int size) {
            return new TopData[size];
        }
    };

    private ImageData image;
    private Member member;

    public ImageData getImage() {
        return image;
    }

    public Member getMember() {
        return member;
    }

    public String getUrl() {
        // Needs both member and image to be set, or it throws NullPointerException. It always asks
        // for size 200 with the thumbnail flag true.
        return GuruUtil.getImageUrl(member.getId(), image.getId(), 200, true);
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
        dest.writeParcelable(image, flags);
        dest.writeParcelable(member, flags);
    }

    public TopData() {

    }

    /**
     * Reads in the write order, each with its own class loader; null slots come back as null.
     */
    public TopData(Parcel in) {
        image = in.readParcelable(ImageData.class.getClassLoader());
        member = in.readParcelable(Member.class.getClassLoader());
    }
}
