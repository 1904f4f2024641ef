package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import view.util.UiUtils2;

/**
 * A photo shown for voting. voted, reportedIndx and last are kept on the device only; liked and
 * voted are public because the voting screen writes them directly after the full-screen viewer.
 */
public class VotePhoto implements Parcelable {

    @SerializedName("id")
    private String imageId;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("event_id")
    private long eventId;
    private boolean adult;
    public boolean liked;
    /**
     * Report reason the server has on record for this photo (e.g. "off_topic"), or null.
     */
    private String reported;

    public transient boolean voted;
    /**
     * Index of the report reason chosen on this device, -1 while none.
     */
    private transient int reportedIndx = -1;
    private transient boolean last;

    public VotePhoto() {
    }

    public String getImageId() {
        return imageId;
    }

    public String getMemberId() {
        return memberId;
    }

    public long getEventId() {
        return eventId;
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getReported() {
        return reported;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public int getReportedIndx() {
        return reportedIndx;
    }

    public void setReportedIndx(int reportedIndx) {
        this.reportedIndx = reportedIndx;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * The photo's 800px image address.
     */
    public String getUrll() {
        return UiUtils2.buildPhotoUrl(memberId, imageId, 800, false);
    }

    //region Parcelable
    protected VotePhoto(Parcel in) {
        this.imageId = in.readString();
        this.memberId = in.readString();
        this.eventId = in.readLong();
        this.adult = in.readByte() != 0;
        this.liked = in.readByte() != 0;
        this.reported = in.readString();
        this.voted = in.readByte() != 0;
        this.reportedIndx = in.readInt();
        this.last = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageId);
        dest.writeString(this.memberId);
        dest.writeLong(this.eventId);
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.reported);
        dest.writeByte(this.voted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reportedIndx);
        dest.writeByte(this.last ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VotePhoto> CREATOR = new Parcelable.Creator<VotePhoto>() {
        @Override
        public VotePhoto createFromParcel(Parcel source) {
            return new VotePhoto(source);
        }

        @Override
        public VotePhoto[] newArray(int size) {
            return new VotePhoto[size];
        }
    };
    //endregion
}
