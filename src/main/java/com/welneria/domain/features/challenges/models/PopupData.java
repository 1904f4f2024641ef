/*
 * Carries the content behind a popup: texts, image ids and votes, an action, media, a swap type, a
 * list of suspended images and one swap image, and parcels them all in one fixed order. The Parcel
 * constructor reads exactly what writeToParcel writes, so adding or moving a field means changing
 * both in step.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PopupData implements Parcelable {

    private String oldImageId;

    private String newImageId;

    private int oldImageVotes;

    private String title;

    private String body;

    private Action action;

    private Media media;

    private SwapType swapType;

    private ArrayList<SuspendedImage> images;

    /**
     * Public, unlike the other fields, and with no accessor; it is parceled last, after the swap
     * type.
     */
    public SuspendedImage swap_image;

    public PopupData() { }

    public Action getAction() {
        return action;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<SuspendedImage> getImages() {
        return images;
    }

    public Media getMedia() {
        return media;
    }

    public String getNewImageId() {
        return newImageId;
    }

    public String getOldImageId() {
        return oldImageId;
    }

    public int getOldImageVotes() {
        return oldImageVotes;
    }

    public SwapType getSwapType() {
        return swapType;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImages(ArrayList<SuspendedImage> images) {
        this.images = images;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setNewImageId(String newImageId) {
        this.newImageId = newImageId;
    }

    public void setOldImageId(String oldImageId) {
        this.oldImageId = oldImageId;
    }

    public void setOldImageVotes(int oldImageVotes) {
        this.oldImageVotes = oldImageVotes;
    }

    public void setSwapType(SwapType swapType) {
        this.swapType = swapType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oldImageId);
        dest.writeString(this.newImageId);
        dest.writeInt(this.oldImageVotes);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeParcelable(this.action, flags);
        dest.writeParcelable(this.media, flags);
        // Written as a typed list, so only each SuspendedImage's own fields go into the parcel,
        // and the constructor must read it back with SuspendedImage.CREATOR; a null list comes
        // back null.
        dest.writeTypedList(this.images);
        // A null swap type is stored as -1 and read back as null; any other value is its ordinal,
        // turned back into a constant by indexing SwapType.values().
        dest.writeInt(this.swapType == null ? -1 : this.swapType.ordinal());
        dest.writeParcelable(swap_image, flags);
    }

    public PopupData(Parcel in) {
        this.oldImageId = in.readString();
        this.newImageId = in.readString();
        this.oldImageVotes = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        this.action = in.readParcelable(Action.class.getClassLoader());
        this.media = in.readParcelable(Media.class.getClassLoader());
        this.images = in.createTypedArrayList(SuspendedImage.CREATOR);
        int tmpSwapType = in.readInt();
        this.swapType = tmpSwapType == -1 ? null : SwapType.values()[tmpSwapType];
        swap_image = in.readParcelable(SuspendedImage.class.getClassLoader());
    }

    public static final Creator<PopupData> CREATOR = new Creator<PopupData>() {
        @Override
        public PopupData createFromParcel(Parcel source) {
            return new PopupData(source);
        }

        @Override
        public PopupData[] newArray(int size) {
            return new PopupData[size];
        }
    };
}
