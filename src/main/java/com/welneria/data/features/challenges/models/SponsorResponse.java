/*
 * Describes a sponsor as mapped by Gson and parcels it for Android components. Equality and
 * hashing use only the numeric id, so two sponsors with the same id count as the same object even
 * when their text differs. getText and setText are a second name for the description field.
 * getImageUrl builds a fixed 400-pixel, non-preview URL from the member and image ids when both
 * are present.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import view.util.UiUtils2;

@SuppressWarnings("unused")
public class SponsorResponse implements Parcelable {

    private long id;
    private String name;
    private String description;
    private String brand;
    private String url;

    @SerializedName("image_id")
    private String imageId;

    @SerializedName("member_id")
    private String memberId;

    public SponsorResponse() {
        // Required empty bean constructor
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        final SponsorResponse that = (SponsorResponse) o;
        // Compares the primitive long ids directly, so two sponsors that both have the default id
        // 0 are equal.
        return id == that.id;
    }

    public String getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    /**
     * Returns null instead of building a URL when either id is missing; callers must handle that
     * null.
     */
    public String getImageUrl() {
        if ((memberId != null) && (imageId != null)) {
            return UiUtils2.buildPhotoUrl(memberId, imageId, 400, false);
        } else {
            return null;
        }
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads description; there is no separate text field.
     */
    public String getText() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, the same result as
        // Long.hashCode. Example: id 5 hashes to 5.
        return (int) (id ^ (id >>> 32));
    }

    public void setBrand(final String brand) {
        this.brand = brand;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setImageId(final String imageId) {
        this.imageId = imageId;
    }

    public void setMemberId(final String memberId) {
        this.memberId = memberId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setText(final String text) {
        this.description = text;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The Parcel constructor reads these seven values back in this same order.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(brand);
        dest.writeString(url);
        dest.writeString(imageId);
        dest.writeString(memberId);
    }

    public SponsorResponse(final Parcel in) {
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        brand = in.readString();
        url = in.readString();
        imageId = in.readString();
        memberId = in.readString();
    }

    public static final Creator<SponsorResponse> CREATOR = new Creator<>() {
        @Override
        public SponsorResponse createFromParcel(final Parcel source) {
            return new SponsorResponse(source);
        }

        @Override
        public SponsorResponse[] newArray(final int size) {
            return new SponsorResponse[size];
        }
    };

}
