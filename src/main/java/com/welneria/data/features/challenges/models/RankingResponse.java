/*
 * Bundles the server's ranking page into one Parcelable so it can be handed between Android
 * components. The nested totals, entries and member are written through their own writeToParcel
 * methods and rebuilt by their own CREATOR fields. A change to the parcel layout of any of those
 * classes therefore also changes this parcel.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Gson-mapped ranking page: totals, entries, swaps and the member.
 */
@SuppressWarnings("unused")
public class RankingResponse implements Parcelable {

    private RankingTotalResponse total;
    /**
     * Entries and swaps share the RankingEntryResponse type but are parceled as two separate typed
     * lists.
     */
    private ArrayList<RankingEntryResponse> entries;
    private ArrayList<RankingEntryResponse> swaps;
    private MemberResponse member;
    /**
     * Filled only by Gson or by the Parcel constructor; there is no setter for it.
     */
    private boolean moderator;
    private String index;

    public RankingResponse() {
    }

    public ArrayList<RankingEntryResponse> getEntries() {
        return entries;
    }

    public String getIndex() {
        return index;
    }

    public MemberResponse getMember() {
        return member;
    }

    public ArrayList<RankingEntryResponse> getSwaps() {
        return swaps;
    }

    public RankingTotalResponse getTotal() {
        return total;
    }

    public boolean isModerator() {
        return moderator;
    }

    public void setEntries(final ArrayList<RankingEntryResponse> entries) {
        this.entries = entries;
    }

    public void setIndex(final String index) {
        this.index = index;
    }

    public void setMember(final MemberResponse member) {
        this.member = member;
    }

    public void setSwaps(final ArrayList<RankingEntryResponse> swaps) {
        this.swaps = swaps;
    }

    public void setTotal(final RankingTotalResponse total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(total, flags);
        // writeTypedList writes the list length and then each element; a null list is written as
        // length -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(entries);
        dest.writeTypedList(swaps);
        dest.writeParcelable(member, flags);
        // index is written before moderator although it is declared after it; the constructor
        // follows this write order, not the field order.
        dest.writeString(index);
        dest.writeByte(moderator ? (byte) 1 : (byte) 0);
    }

    public RankingResponse(final Parcel in) {
        total = in.readParcelable(RankingTotalResponse.class.getClassLoader());
        entries = in.createTypedArrayList(RankingEntryResponse.CREATOR);
        swaps = in.createTypedArrayList(RankingEntryResponse.CREATOR);
        member = in.readParcelable(MemberResponse.class.getClassLoader());
        index = in.readString();
        moderator = in.readByte() != 0;
    }

    public static final Creator<RankingResponse> CREATOR = new Creator<>() {
        @Override
        public RankingResponse createFromParcel(final Parcel source) {
            return new RankingResponse(source);
        }

        @Override
        public RankingResponse[] newArray(final int size) {
            return new RankingResponse[size];
        }
    };
}
