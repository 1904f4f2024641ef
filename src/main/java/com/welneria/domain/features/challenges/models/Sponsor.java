/*
 * Describes a sponsor with an id, name, description, brand, link URL and an image owned by a
 * member, and carries it through a Parcel. Identity rests on the numeric id alone: equals and
 * hashCode ignore every other field. The image URL is built on demand from memberId and imageId
 * rather than stored.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import view.util.UiUtils2;

public class Sponsor implements Parcelable {

    private long id;

    private String name;

    private String description;

    private String brand;

    private String url;

    private String imageId;

    private String memberId;

    public Sponsor() { }

    public String getBrand() {
        return brand;
    }

    public long getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null unless both memberId and imageId are set; otherwise it asks buildPhotoUrl for a
     * fixed size of 400 with the last flag false.
     */
    public String getImageUrl() {
        String result = null;
        if (this.memberId != null && this.imageId != null) {
            result = UiUtils2.buildPhotoUrl(this.memberId, this.imageId, 400, false);
        }
        return result;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    /**
     * getText and setText are a second pair of accessors for description, so both names change the
     * same value.
     */
    public String getText() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.brand);
        dest.writeString(this.url);
        dest.writeString(this.imageId);
        dest.writeString(this.memberId);
    }

    public Sponsor(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.brand = in.readString();
        this.url = in.readString();
        this.imageId = in.readString();
        this.memberId = in.readString();
    }

    public static final Creator<Sponsor> CREATOR = new Creator<Sponsor>() {
        @Override
        public Sponsor createFromParcel(Parcel source) {
            return new Sponsor(source);
        }

        @Override
        public Sponsor[] newArray(int size) {
            return new Sponsor[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Sponsor sponsor = (Sponsor) o;
        // Compares ids only, so two sponsors with the same id but different names are equal.
        return id == sponsor.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half into the low half: for id
        // 4294967301 (2^32 + 5), id >>> 32 is 1, the XOR gives 2^32 + 4, and the int cast keeps 4.
        return (int) (id ^ (id >>> 32));
    }
}
