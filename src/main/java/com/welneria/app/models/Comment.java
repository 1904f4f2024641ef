/*
 * A Gson-read comment whose replies are Comments too, parceled recursively. setComment copies a
 * server copy into an existing instance, so every place holding that instance sees the saved
 * values. isReply is transient, so Gson skips it, but the parcel still carries it.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.data.features.challenges.models.MemberResponse;

import java.util.ArrayList;

/**
 * A comment on a photo event, with its replies. id 0 marks a comment not yet saved on the
 * server; date is in milliseconds since the epoch.
 */
public class Comment implements Parcelable {

    private long id;
    @SerializedName("on_event_id")
    private long onEventId;
    private String text;
    private long date;
    /**
     * The author; null is allowed, and getMemberId handles it.
     */
    private MemberResponse member;
    /**
     * Nested to any depth; the parcel writes and reads it through this same class's CREATOR.
     */
    private ArrayList<Comment> replies;
    /**
     * Set on the device for rows shown as replies under their comment.
     */
    private transient boolean isReply;

    public Comment() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOnEventId() {
        return onEventId;
    }

    public void setOnEventId(long onEventId) {
        this.onEventId = onEventId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public MemberResponse getMember() {
        return member;
    }

    public void setMember(MemberResponse member) {
        this.member = member;
    }

    /**
     * The id of the comment's author, null without a member.
     */
    public String getMemberId() {
        // For example, a comment built on the device before setMember is called gives null here.
        return member == null ? null : member.getId();
    }

    public ArrayList<Comment> getReplies() {
        return replies;
    }

    public boolean isReply() {
        return isReply;
    }

    /**
     * Returns this so the flag can be set inline while building a list of rows.
     */
    public Comment setIsReply(boolean isReply) {
        this.isReply = isReply;
        return this;
    }

    /**
     * Takes over the server's values of the same comment.
     */
    public void setComment(Comment comment) {
        // A null server copy leaves this comment as it was.
        if (comment == null) {
            return;
        }
        // Every server field is copied, but isReply is not, so the local display flag survives the
        // update.
        this.id = comment.id;
        this.onEventId = comment.onEventId;
        this.text = comment.text;
        this.date = comment.date;
        this.member = comment.member;
        // The reply list is shared with the other comment, not copied.
        this.replies = comment.replies;
    }

    //region Parcelable
    protected Comment(Parcel in) {
        this.id = in.readLong();
        this.onEventId = in.readLong();
        this.text = in.readString();
        this.date = in.readLong();
        this.member = in.readParcelable(MemberResponse.class.getClassLoader());
        this.replies = in.createTypedArrayList(Comment.CREATOR);
        // The boolean travels as a byte, 1 for true, and is read last to mirror writeToParcel.
        this.isReply = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.onEventId);
        dest.writeString(this.text);
        dest.writeLong(this.date);
        dest.writeParcelable(this.member, flags);
        dest.writeTypedList(this.replies);
        // Unlike the Gson path, parceling keeps isReply, so a comment passed between screens stays
        // marked as a reply.
        dest.writeByte(this.isReply ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
    //endregion
}
