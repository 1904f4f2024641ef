package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.data.features.challenges.models.MemberResponse;

import java.util.ArrayList;

/** A comment on a photo, or a reply to one, with its author; replies come inside their comment. */
public class Comment implements Parcelable {

    private long id;

    @SerializedName("on_event_id")
    private long onEventId;

    private String text;

    /** Seconds since the epoch. */
    private long date;

    private MemberResponse member;

    @SerializedName("is_reply")
    private boolean isReply;

    private ArrayList<Comment> replies;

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

    /** Milliseconds since the epoch. */
    public long getDate() {
        return date * 1000L;
    }

    /** @param date seconds since the epoch */
    public void setDate(long date) {
        this.date = date;
    }

    public MemberResponse getMember() {
        return member;
    }

    public void setMember(MemberResponse member) {
        this.member = member;
    }

    public String getMemberId() {
        return member == null ? null : member.getId();
    }

    public boolean isReply() {
        return isReply;
    }

    public void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    public ArrayList<Comment> getReplies() {
        return replies;
    }

    /** Takes the server's copy of this comment (after an edit or a delete). */
    public void setComment(Comment comment) {
        if (comment == null) {
            return;
        }
        id = comment.id;
        onEventId = comment.onEventId;
        text = comment.text;
        date = comment.date;
        if (comment.member != null) {
            member = comment.member;
        }
    }

    protected Comment(Parcel in) {
        id = in.readLong();
        onEventId = in.readLong();
        text = in.readString();
        date = in.readLong();
        member = in.readParcelable(MemberResponse.class.getClassLoader());
        isReply = in.readByte() != 0;
        replies = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(onEventId);
        dest.writeString(text);
        dest.writeLong(date);
        dest.writeParcelable(member, flags);
        dest.writeByte(isReply ? (byte) 1 : (byte) 0);
        dest.writeTypedList(replies);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
