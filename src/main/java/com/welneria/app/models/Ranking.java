/*
 * Holds one ranking snapshot: a total, the ranked entries, the swap entries, the related member,
 * an index string and a moderator flag. These are written to and read from a Parcel in a fixed
 * order.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Ranking implements Parcelable {
    private RankingTotal total;
    private ArrayList<RankingEntry> entries;
    private ArrayList<RankingEntry> swaps;
    private Member member;
    /**
     * index and moderator have no setters in this class, so they get their values only through
     * deserialization or the Parcel constructor.
     */
    private String index;
    private boolean moderator;

    public Ranking() {}

    public ArrayList<RankingEntry> getEntries() {
        return entries;
    }

    public String getIndex() {
        return index;
    }

    public Member getMember() {
        return member;
    }

    public ArrayList<RankingEntry> getSwaps() {
        return swaps;
    }

    public RankingTotal getTotal() {
        return total;
    }

    public boolean isModerator() {
        return moderator;
    }

    public void setEntries(final ArrayList<RankingEntry> entries) {
        this.entries = entries;
    }

    public void setMember(final Member member) {
        this.member = member;
    }

    public void setSwaps(final ArrayList<RankingEntry> swaps) {
        this.swaps = swaps;
    }

    public void setTotal(final RankingTotal total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.total, flags);
        dest.writeTypedList(this.entries);
        dest.writeTypedList(this.swaps);
        dest.writeParcelable(this.member, flags);
        dest.writeString(this.index);
        dest.writeByte(this.moderator ? (byte) 1 : (byte) 0);
    }

    public Ranking(final Parcel in) {
        this.total = in.readParcelable(RankingTotal.class.getClassLoader());
        // entries and swaps are both rebuilt with RankingEntry.CREATOR; a list written as null
        // comes back as null.
        this.entries = in.createTypedArrayList(RankingEntry.CREATOR);
        this.swaps = in.createTypedArrayList(RankingEntry.CREATOR);
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.index = in.readString();
        this.moderator = in.readByte() != 0;
    }

    public static final Creator<Ranking> CREATOR = new Creator<Ranking>() {
        @Override
        public Ranking createFromParcel(final Parcel source) {
            return new Ranking(source);
        }

        @Override
        public Ranking[] newArray(final int size) {
            return new Ranking[size];
        }
    };
}
