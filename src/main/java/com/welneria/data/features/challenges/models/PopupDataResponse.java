/*
 * Carries the contents of one popup: old and new image ids with the old image's votes, a title and
 * body, an action, media, a list of suspended images, a swap type and a swap image. Gson fills it,
 * and it is copied through a Parcel. writeToParcel and the Parcel constructor use the same field
 * order, which must stay in step. swap_image has no @SerializedName, so Gson matches it by its own
 * field name.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PopupDataResponse implements Parcelable {
    @SerializedName("old_image_id")
    private String oldImageId;
    @SerializedName("new_image_id")
    private String newImageId;
    @SerializedName("old_image_votes")
    private int oldImageVotes;
    private String title;
    private String body;
    private ActionResponse action;
    private MediaResponse media;
    private ArrayList<SuspendedImageResponse> images;
    /**
     * Filled from the popup_type key and parceled as its ordinal.
     */
    @SerializedName("popup_type")
    private SwapTypeResponse swapType;
    public SuspendedImageResponse swap_image;

    public ActionResponse getAction() {
        return action;
    }

    public String getBody() {
        return body;
    }

    public ArrayList<SuspendedImageResponse> getImages() {
        return images;
    }

    public MediaResponse getMedia() {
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

    public SwapTypeResponse getSwapType() {
        return swapType;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(ActionResponse action) {
        this.action = action;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImages(ArrayList<SuspendedImageResponse> images) {
        this.images = images;
    }

    public void setMedia(MediaResponse media) {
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

    public void setSwapType(SwapTypeResponse swapType) {
        this.swapType = swapType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
        // A null list is marked as such, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.images);
        // -1 stands for a null swap type. Any other value is an index into
        // SwapTypeResponse.values(), so the enum order must be the same on both sides.
        dest.writeInt(swapType == null? -1:swapType.ordinal());
        // Written last, so the constructor reads it last. A null swap_image comes back as null.
        dest.writeParcelable(swap_image, flags);
    }

    /**
     * Used by Gson, which then sets the fields directly.
     */
    public PopupDataResponse() {
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it; a mismatch would shift every
     * later field.
     */
    public PopupDataResponse(Parcel in) {
        this.oldImageId = in.readString();
        this.newImageId = in.readString();
        this.oldImageVotes = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        this.action = in.readParcelable(ActionResponse.class.getClassLoader());
        this.media = in.readParcelable(MediaResponse.class.getClassLoader());
        this.images = in.createTypedArrayList(SuspendedImageResponse.CREATOR);
        int ordinal = in.readInt();
        // Example: a stored -1 gives null, and a stored 0 gives the first SwapTypeResponse
        // constant.
        swapType = ordinal == -1 ? null:SwapTypeResponse.values()[ordinal];
        swap_image = in.readParcelable(SuspendedImageResponse.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild instances and arrays from a parcel, for example inside
     * OpenChallengeResponse's typed popup list.
     */
    public static final Parcelable.Creator<PopupDataResponse> CREATOR = new Parcelable.Creator<>() {
        @Override
        public PopupDataResponse createFromParcel(Parcel source) {
            return new PopupDataResponse(source);
        }

        @Override
        public PopupDataResponse[] newArray(int size) {
            return new PopupDataResponse[size];
        }
    };
}
