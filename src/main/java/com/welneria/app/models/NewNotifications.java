/*
 * Holds the unread counts per tab and a stored total, each with a setter, and writes all three
 * ints to a Parcel in a fixed order.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unread counts per notifications tab, and the total shown on the badge.
 */
public class NewNotifications implements Parcelable {

    private int activity;
    private int votes;
    private int total;

    public NewNotifications() {
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Unread activity plus unread votes.
     */
    public int calculateTotal() {
        // Sums the two counts on each call and neither reads nor writes the stored total. For
        // example, activity 3 and votes 4 give 7 whatever total holds, and very large counts wrap
        // as int addition does.
        return activity + votes;
    }

    //region Parcelable
    protected NewNotifications(Parcel in) {
        // The three ints must be read in the order writeToParcel writes them (activity, votes,
        // total), because a Parcel carries no field names.
        this.activity = in.readInt();
        this.votes = in.readInt();
        this.total = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activity);
        dest.writeInt(this.votes);
        dest.writeInt(this.total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NewNotifications> CREATOR = new Parcelable.Creator<NewNotifications>() {
        @Override
        public NewNotifications createFromParcel(Parcel source) {
            return new NewNotifications(source);
        }

        @Override
        public NewNotifications[] newArray(int size) {
            return new NewNotifications[size];
        }
    };
    //endregion
}
