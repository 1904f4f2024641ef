/*
 * Holds a notifications reply: the notification items, a block of new-notification data mapped
 * from the JSON key "new", and an integer broadcast value. Parceling writes the base Response
 * fields, then the items, the new-notification block and the broadcast value. The parcel
 * constructor reads them back in that same order.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.NewNotifications;
import com.welneria.app.models.NotificationItems;

public class NotificationsResponse extends Response {

    private NotificationItems items;
    /**
     * The JSON key is "new", which is a Java keyword, so the field needs its own name and this
     * annotation to bind to it.
     */
    @SerializedName("new")
    private NewNotifications newNotifications;
    private int broadcast;

    public NewNotifications getNewNotifications() {
        return newNotifications;
    }

    public int getBroadcast() {
        return broadcast;
    }

    public NotificationItems getItems() {
        return items;
    }

    public void setItems(NotificationItems items) {
        this.items = items;
    }

    public void setNewNotifications(NewNotifications newNotifications) {
        this.newNotifications = newNotifications;
    }

    public void setBroadcast(int broadcast) {
        this.broadcast = broadcast;
    }

    // region Parcelable
    public static final Parcelable.Creator<NotificationsResponse> CREATOR = new Parcelable.Creator<NotificationsResponse>() {
        @Override
        public NotificationsResponse createFromParcel(Parcel source) {
            return new NotificationsResponse(source);
        }

        @Override
        public NotificationsResponse[] newArray(int size) {
            return new NotificationsResponse[size];
        }
    };

    public NotificationsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.items, flags);
        dest.writeParcelable(this.newNotifications, flags);
        // The primitive is written last; moving it would shift the reads in the constructor.
        dest.writeInt(this.broadcast);
    }

    public NotificationsResponse(Parcel in) {
        super(in);
        // Each nested object is read with its own class's loader so the parcel can recreate it,
        // and null values round-trip as null.
        this.items = in.readParcelable(NotificationItems.class.getClassLoader());
        this.newNotifications = in.readParcelable(NewNotifications.class.getClassLoader());
        this.broadcast = in.readInt();
    }
    // endregion
}
