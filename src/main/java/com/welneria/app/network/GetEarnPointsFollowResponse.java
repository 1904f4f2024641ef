/*
 * Returns a list of follow options on top of Response, each pairing a member with a list of
 * PhotoDataResponse images, and carries the list across Parcels. The outer response writes its
 * base fields and then the list as typed Parcelables. Each EarnPointsFollowOption then writes its
 * member followed by its image list, and its CREATOR rebuilds it in that order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.data.features.challenges.models.MemberResponse;

import java.util.List;

public class GetEarnPointsFollowResponse extends Response {

    /**
     * Public and also returned by getItems, so callers can read or replace it directly. The getter
     * gives back the list itself.
     */
    public List<EarnPointsFollowOption> items;

    public List<EarnPointsFollowOption> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
    }

    public GetEarnPointsFollowResponse() {
    }

    public GetEarnPointsFollowResponse(Parcel in) {
        super(in);
        // The field is declared as a List, but reading always yields an ArrayList, or null if a
        // null list was written.
        this.items = in.createTypedArrayList(EarnPointsFollowOption.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetEarnPointsFollowResponse> CREATOR = new Parcelable.Creator<GetEarnPointsFollowResponse>() {
        @Override
        public GetEarnPointsFollowResponse createFromParcel(Parcel source) {
            return new GetEarnPointsFollowResponse(source);
        }

        @Override
        public GetEarnPointsFollowResponse[] newArray(int size) {
            return new GetEarnPointsFollowResponse[size];
        }
    };

    /**
     * Element type of items. It has no Response base fields, so its parcel holds only the member
     * followed by the images.
     */
    public static class EarnPointsFollowOption implements Parcelable {

        public MemberResponse member;
        public List<PhotoDataResponse> images;

        public List<PhotoDataResponse> getImages() { return images; }
        public MemberResponse getMember() { return member; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(member, flags);
            dest.writeTypedList(images);
        }

        public EarnPointsFollowOption() {
        }

        /**
         * Reads member then images, the order writeToParcel uses. A mismatch here would also shift
         * every value read after it in the outer parcel.
         */
        public EarnPointsFollowOption(Parcel in) {
            member = in.readParcelable(MemberResponse.class.getClassLoader());
            images = in.createTypedArrayList(PhotoDataResponse.CREATOR);
        }

        /**
         * Lets createTypedArrayList in the outer response build each option from its share of the
         * parcel.
         */
        public static final Parcelable.Creator<EarnPointsFollowOption> CREATOR = new Parcelable.Creator<EarnPointsFollowOption>() {
            @Override
            public EarnPointsFollowOption createFromParcel(Parcel source) {
                return new EarnPointsFollowOption(source);
            }

            @Override
            public EarnPointsFollowOption[] newArray(int size) {
                return new EarnPointsFollowOption[size];
            }
        };
    }

}
