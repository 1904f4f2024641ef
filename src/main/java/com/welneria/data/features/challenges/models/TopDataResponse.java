/*
 * Pairs an image with its member for a top listing and parcels both as nested Parcelables. getUrl
 * builds a 200-pixel preview URL from the member id and the image id.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import view.util.UiUtils2;

@SuppressWarnings("unused")
public class TopDataResponse implements Parcelable {

    private ImageDataResponse image;
    private MemberResponse member;

    public TopDataResponse() {}

    public ImageDataResponse getImage() {
        return image;
    }

    public MemberResponse getMember() {
        return member;
    }

    /**
     * Both member and image must be set; a null in either throws NullPointerException before any
     * URL is built.
     */
    public String getUrl() {
        return UiUtils2.buildPhotoUrl(member.getId(), image.getId(), 200, true);
    }

    public void setImage(final ImageDataResponse image) {
        this.image = image;
    }

    public void setMember(final MemberResponse member) {
        this.member = member;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The constructor reads image first and member second, matching this order.
        dest.writeParcelable(image, flags);
        dest.writeParcelable(member, flags);
    }

    public TopDataResponse(final Parcel in) {
        image = in.readParcelable(ImageDataResponse.class.getClassLoader());
        member = in.readParcelable(MemberResponse.class.getClassLoader());
    }

    public static final Creator<TopDataResponse> CREATOR = new Creator<>() {
        @Override
        public TopDataResponse createFromParcel(final Parcel source) {
            return new TopDataResponse(source);
        }

        @Override
        public TopDataResponse[] newArray(final int size) {
            return new TopDataResponse[size];
        }
    };
}
