/*
 * Gson maps comment and message by their field names; the parcel holds the base Response fields,
 * then the comment as a nested Parcelable, then the message.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.Comment;

/**
 * Answer of adding, editing, replying to or deleting a comment: the comment as the server holds
 * it, or a message.
 */
public class CommentResponse extends Response {

    private Comment comment;
    private String message;

    public Comment getComment() {
        return comment;
    }

    public String getMessage() {
        return message;
    }

    // region Parcelable
    public CommentResponse() {
    }

    public CommentResponse(Parcel in) {
        super(in);
        // readParcelable reads the class name that writeParcelable wrote and builds the Comment
        // with the given class loader; a null comment reads back as null.
        this.comment = in.readParcelable(Comment.class.getClassLoader());
        this.message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // flags are passed on so the nested Comment is written under the same write conditions as
        // this object.
        dest.writeParcelable(this.comment, flags);
        dest.writeString(this.message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentResponse> CREATOR = new Parcelable.Creator<CommentResponse>() {
        @Override
        public CommentResponse createFromParcel(Parcel source) {
            return new CommentResponse(source);
        }

        @Override
        public CommentResponse[] newArray(int size) {
            return new CommentResponse[size];
        }
    };
    // endregion
}
