/*
 * Models one photo with its ids, URLs, vote and guru-pick counts, selection flags, a permission,
 * local Uris and an adult flag, and is passed between components as a Parcelable. equals and
 * hashCode rest on the id alone, so collections treat photos with the same id as one entry.
 * setFullImageUri also rewrites the photo URL, so it and setPhotoUrl overwrite each other in call
 * order.
 */
package com.welneria.domain.features.photo.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    private String id;
    private String member_id;
    private String url;
    private boolean appliedSelectedState;
    /**
     * Stored as an int flag. setGuruPicks writes 1 or 0, and both getters report true only for
     * exactly 1.
     */
    private int guru_picks;
    private int votes;
    private boolean selected;
    private ImagePermission permission;
    private String imageUrl;
    /**
     * Assigned only by the Parcel constructor within this class.
     */
    private Uri thumbnailUri;
    private Uri fullImageUri;
    private boolean adult;

    public boolean isAdult() {
        return adult;
    }
    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public boolean isAppliedSelectedState() {
        return appliedSelectedState;
    }

    public void setAppliedSelectedState(boolean appliedSelectedState) {
        this.appliedSelectedState = appliedSelectedState;
    }

    public Uri getFullImageUri() {
        return fullImageUri;
    }

    public void setFullImageUri(Uri fullImageUri) {
        this.url = "file://" + fullImageUri.toString();
        this.fullImageUri = fullImageUri;
    }

    public String getPhotoUrl() {
        return url;
    }

    /**
     * Replaces the URL that setFullImageUri derived, and a later setFullImageUri call replaces
     * this value in turn.
     */
    public void setPhotoUrl(String url) {
        this.url = url;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public ImagePermission getPermission() {
        return permission;
    }

    public void setPermission(ImagePermission permission) {
        this.permission = permission;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return member_id;
    }

    public boolean isGuruPicks() {
        return guru_picks == 1;
    }

    public boolean getGuruPicks() {
        return guru_picks == 1;
    }

    public void setGuruPicks(boolean guruPicks) {
        this.guru_picks = guruPicks ? 1 : 0;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String member_id) {
        this.member_id = member_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.member_id);
        dest.writeString(this.url);
        // guru_picks travels as a single byte and is widened back to an int on read.
        dest.writeByte((byte) this.guru_picks);
        dest.writeInt(this.votes);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // Nullable Parcelables such as permission and the two Uris are written with a null marker
        // and come back as null.
        dest.writeParcelable(this.permission, flags);
        dest.writeParcelable(this.thumbnailUri, flags);
        dest.writeParcelable(this.fullImageUri, flags);
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
    }

    public Photo() {
    }

    public Photo(Parcel in) {
        this.id = in.readString();
        this.member_id = in.readString();
        this.url = in.readString();
        this.guru_picks = in.readByte();
        this.votes = in.readInt();
        this.selected = in.readByte() != 0;
        // Each read matches the write order above, and reordering either side misaligns every
        // later field.
        this.permission = in.readParcelable(ImagePermission.class.getClassLoader());
        this.thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        this.fullImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.adult = in.readByte() != 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Photo photo = (Photo) o;

        // Two photos with null ids compare equal, and hashCode returns 0 for both, which keeps the
        // two methods consistent.
        return getId() != null ? getId().equals(photo.getId()) : photo.getId() == null;
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }
}
