/*
 * Bundles a ranking result: an overall total, the ranked entries, a second entry list for swaps, a
 * member, a moderator flag and an index string, and moves it through a Parcel. Nested Parcelables
 * are written whole, so each nested class's own write order must also match its reader.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Ranking implements Parcelable {

    private RankingTotal total;

    private ArrayList<RankingEntry> entries;

    private ArrayList<RankingEntry> swaps;

    private Member member;

    private boolean moderator;

    private String index;

    public Ranking() { }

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

    public void setEntries(ArrayList<RankingEntry> entries) {
        this.entries = entries;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setSwaps(ArrayList<RankingEntry> swaps) {
        this.swaps = swaps;
    }

    public void setTotal(RankingTotal total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: total, entries, swaps, member, moderator, index.
        dest.writeParcelable(this.total, flags);
        dest.writeTypedList(entries);
        dest.writeTypedList(this.swaps);
        dest.writeParcelable(this.member, flags);
        // The flag goes in as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.moderator ? (byte) 1 : (byte) 0);
        dest.writeString(this.index);
    }

    public Ranking(Parcel in) {
        this.total = in.readParcelable(RankingTotal.class.getClassLoader());
        // Entries and swaps are two separate typed lists read in the order written; a list written
        // as null comes back null, and an empty one comes back as an empty ArrayList.
        this.entries = in.createTypedArrayList(RankingEntry.CREATOR);
        this.swaps = in.createTypedArrayList(RankingEntry.CREATOR);
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.moderator = in.readByte() != 0;
        this.index = in.readString();
    }

    public static final Creator<Ranking> CREATOR = new Creator<Ranking>() {
        @Override
        public Ranking createFromParcel(Parcel source) {
            return new Ranking(source);
        }

        @Override
        public Ranking[] newArray(int size) {
            return new Ranking[size];
        }
    };
}
