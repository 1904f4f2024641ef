/*
 * Carries one award result: the award type, a ranking entry, the member, a vote count, a list of
 * entries and a total. It implements Parcelable so it can be passed through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: award, votes,
 * images, total, image, member.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.types.AwardType;
import com.welneria.data.features.challenges.models.MemberResponse;
import com.welneria.data.features.challenges.models.RankingEntryResponse;
import com.welneria.data.features.challenges.models.RankingTotalResponse;

import java.util.ArrayList;

public class WinnerItem implements Parcelable {

    private AwardType award;
    private RankingEntryResponse image;
    private MemberResponse member;
    private int votes;
    private ArrayList<RankingEntryResponse> images;
    private RankingTotalResponse total;

    /**
     * Empty constructor for building an item through the setters.
     */
    public WinnerItem() {
    }

    /**
     * Android finds this static field to rebuild parcelled items, and each one goes through the
     * Parcel constructor below.
     */
    public static final Creator<WinnerItem> CREATOR = new Creator<WinnerItem>() {
        @Override
        public WinnerItem createFromParcel(Parcel in) {
            return new WinnerItem(in);
        }

        @Override
        public WinnerItem[] newArray(int size) {
            return new WinnerItem[size];
        }
    };

    public AwardType getAward() {
        return award;
    }

    public RankingEntryResponse getImage() {
        return image;
    }

    public ArrayList<RankingEntryResponse> getImages() {
        return images;
    }

    public MemberResponse getMember() {
        return member;
    }

    public RankingTotalResponse getTotal() {
        return total;
    }

    public int getVotes() {
        return votes;
    }

    public void setAward(AwardType award) {
        this.award = award;
    }

    public void setImage(RankingEntryResponse image) {
        this.image = image;
    }

    public void setImages(ArrayList<RankingEntryResponse> images) {
        this.images = images;
    }

    public void setMember(MemberResponse member) {
        this.member = member;
    }

    public void setTotal(RankingTotalResponse total) {
        this.total = total;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null award is written as the sentinel -1. Any other award is written as its ordinal,
        // so reordering the AwardType constants changes what parcels already written decode to.
        dest.writeInt(award == null ? -1 : award.ordinal());
        dest.writeInt(votes);
        // A null list is written as a count of -1, and createTypedArrayList reads that back as
        // null.
        dest.writeTypedList(images);
        dest.writeParcelable(total, flags);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(member, flags);
    }

    /**
     * Reads must follow the exact write order, or values land in the wrong fields and later reads
     * are misaligned.
     */
    public WinnerItem(Parcel in) {
        int tmpAward = in.readInt();
        // For example, -1 becomes null and 2 becomes the third AwardType constant.
        award = tmpAward == -1 ? null : AwardType.values()[tmpAward];
        votes = in.readInt();
        images = in.createTypedArrayList(RankingEntryResponse.CREATOR);
        total = in.readParcelable(RankingTotalResponse.class.getClassLoader());
        image = in.readParcelable(RankingEntryResponse.class.getClassLoader());
        member = in.readParcelable(MemberResponse.class.getClassLoader());
    }

}
