/*
 * Carries a popup's content: title, body, an action, media and a list of suspended images. For
 * image swaps it also holds the old and new image ids, the old vote count, the swap type and the
 * swap image. Gson fills it from the JSON keys named by @SerializedName, and it moves between
 * components through a Parcel whose read order mirrors the write order.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.types.SwapType;
import com.welneria.domain.features.challenges.models.Action;
import com.welneria.domain.features.challenges.models.SuspendedImage;

import java.util.ArrayList;

public class PopupData implements Parcelable {
    private String title;
    @SerializedName("old_image_id")
    private String oldImageId;
    @SerializedName("new_image_id")
    private String newImageId;
    @SerializedName("old_image_votes")
    private int oldImageVotes;
    private String body;
    private Action action;
    private Media media;
    private ArrayList<SuspendedImage> images;
    /**
     * The JSON key popup_type fills this SwapType field.
     */
    @SerializedName("popup_type")
    private SwapType swapType;
    /**
     * Public and without accessors; it is the last field written to and read from the parcel.
     */
    public SuspendedImage swap_image;

    public Action getAction() {
        return action;
    }

    public String getBody() {
        return body;
    }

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

    public void setAction(final Action action) {
        this.action = action;
    }

    public void setBody(final String body) {
        this.body = body;
    }

    public void setImages(final ArrayList<SuspendedImage> images) {
        this.images = images;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setNewImageId(final String newImageId) {
        this.newImageId = newImageId;
    }

    public void setOldImageId(final String oldImageId) {
        this.oldImageId = oldImageId;
    }

    public void setOldImageVotes(final int oldImageVotes) {
        this.oldImageVotes = oldImageVotes;
    }

    public void setSwapType(final SwapType swapType) {
        this.swapType = swapType;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public PopupData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order defines the layout that the Parcel constructor reads back. swapType uses -1
     * to stand for null.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.oldImageId);
        dest.writeString(this.newImageId);
        dest.writeInt(this.oldImageVotes);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeParcelable(this.action, flags);
        dest.writeParcelable(this.media, flags);
        // writeTypedList accepts a null list, and createTypedArrayList on the reading side returns
        // null for it.
        dest.writeTypedList(this.images);
        dest.writeInt(swapType == null ? -1 : swapType.ordinal());
        dest.writeParcelable(swap_image, flags);
    }

    public PopupData(final Parcel in) {
        this.oldImageId = in.readString();
        this.newImageId = in.readString();
        this.oldImageVotes = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        this.action = in.readParcelable(Action.class.getClassLoader());
        this.media = in.readParcelable(Media.class.getClassLoader());
        this.images = in.createTypedArrayList(SuspendedImage.CREATOR);
        int tmpSwapType = in.readInt();
        // -1 restores null; any other value indexes SwapType.values(), so this relies on the enum
        // order being the same when writing and reading.
        this.swapType = tmpSwapType == -1 ? null : SwapType.values()[tmpSwapType];
        this.swap_image = in.readParcelable(SuspendedImage.class.getClassLoader());

    }

    public static final Creator<PopupData> CREATOR = new Creator<PopupData>() {
        @Override
        public PopupData createFromParcel(final Parcel source) {
            return new PopupData(source);
        }

        @Override
        public PopupData[] newArray(final int size) {
            return new PopupData[size];
        }
    };
}
