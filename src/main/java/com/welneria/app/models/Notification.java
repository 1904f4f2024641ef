/*
 * Models one notification, filled from JSON with its snake_case keys mapped through
 * SerializedName. Only eventId, eventType and read have setters. eventId is the sole identity for
 * equals and hashCode. The object crosses Parcel boundaries with the enum stored as its ordinal
 * and -1 for null, so writer and reader rely on the same EventType declaration order.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.types.EventType;

/**
 * One notification row. Equality is by event id, so a notification built from a push intent
 * (event id and type only) finds its row in the loaded lists. date is the value sent back when
 * marking it read.
 */
public class Notification implements Parcelable {

    @SerializedName("event_id")
    private long eventId;
    @SerializedName("event_type")
    private EventType eventType;
    private long date;
    private String text;
    /**
     * Action name of the notification, e.g. "status_up", "closed", "event_lb_closed".
     */
    private String value;
    @SerializedName("left_icon_link")
    private String leftIconLink;
    @SerializedName("right_icon")
    private String rightIcon;
    @SerializedName("right_icon_param")
    private String rightIconParam;
    @SerializedName("right_icon_link")
    private String rightIconLink;
    /**
     * read is the only display field with a setter, so a row can be marked read locally while its
     * other fields stay as loaded.
     */
    private boolean read;

    public Notification() {
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public long getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getLeftIconLink() {
        return leftIconLink;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getRightIconParam() {
        return rightIconParam;
    }

    public String getRightIconLink() {
        return rightIconLink;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Notification)) return false;
        // Only eventId is compared, so a row already marked read and a fresh copy with the same id
        // still count as equal. Differences in text, date or type never affect matching.
        return eventId == ((Notification) o).eventId;
    }

    @Override
    public int hashCode() {
        // XORs the high and low 32-bit halves of the id, as Long.hashCode does. eventId 5 gives 5.
        // For 4294967297 both halves are 1, so the result is 0.
        return (int) (eventId ^ (eventId >>> 32));
    }

    //region Parcelable
    protected Notification(Parcel in) {
        this.eventId = in.readLong();
        int type = in.readInt();
        // -1 marks a missing type. Any other value indexes values(), so it decodes to the constant
        // that was written only while EventType keeps its declaration order. A value outside the
        // range throws ArrayIndexOutOfBoundsException.
        this.eventType = type == -1 ? null : EventType.values()[type];
        this.date = in.readLong();
        this.text = in.readString();
        this.value = in.readString();
        this.leftIconLink = in.readString();
        this.rightIcon = in.readString();
        this.rightIconParam = in.readString();
        this.rightIconLink = in.readString();
        this.read = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.eventId);
        // Writes -1 for a null type so the reader can tell it apart from ordinal 0.
        dest.writeInt(this.eventType == null ? -1 : this.eventType.ordinal());
        dest.writeLong(this.date);
        dest.writeString(this.text);
        dest.writeString(this.value);
        dest.writeString(this.leftIconLink);
        dest.writeString(this.rightIcon);
        dest.writeString(this.rightIconParam);
        dest.writeString(this.rightIconLink);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
    //endregion
}
