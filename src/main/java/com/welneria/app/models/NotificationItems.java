/*
 * Carries the two notification lists, one per tab, and passes them through a Parcel as typed lists
 * of Notification. The getters return the stored lists themselves, so changes a caller makes to a
 * returned list show up here.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The notification lists of the two tabs: activity (tab 0) and votes (tab 1).
 */
public class NotificationItems implements Parcelable {

    private ArrayList<Notification> activity;
    private ArrayList<Notification> votes;

    public NotificationItems() {
    }

    public ArrayList<Notification> getActivity() {
        return activity;
    }

    public ArrayList<Notification> getVotes() {
        return votes;
    }

    //region Parcelable
    protected NotificationItems(Parcel in) {
        // Rebuilds the lists with Notification.CREATOR in write order, activity first. A null list
        // written by writeTypedList comes back as null, not as an empty list.
        this.activity = in.createTypedArrayList(Notification.CREATOR);
        this.votes = in.createTypedArrayList(Notification.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.activity);
        dest.writeTypedList(this.votes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NotificationItems> CREATOR = new Parcelable.Creator<NotificationItems>() {
        @Override
        public NotificationItems createFromParcel(Parcel source) {
            return new NotificationItems(source);
        }

        @Override
        public NotificationItems[] newArray(int size) {
            return new NotificationItems[size];
        }
    };
    //endregion
}
