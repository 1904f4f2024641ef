/*
 * Holds one prize of a challenge: its title, description, link, brand, monetary value, icon and
 * the member photo it shows. Gson fills the fields by name, with image_id and member_id mapped
 * explicitly, and setters let code build an award directly. An award travels between screens as a
 * Parcelable, whose constructor must read values in the order writeToParcel writes them. Two
 * awards count as equal when their ids match, whatever their other fields hold.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.domain.common.models.remote.Icon;

import view.util.UiUtils2;

import java.math.BigDecimal;

public class Award implements Parcelable {


    private long id;
    private String title;
    private String description;
    private String url;
    private String brand;
    /**
     * Kept as BigDecimal so the amount keeps its exact decimal digits; it crosses a Parcel as a
     * Serializable.
     */
    private BigDecimal value;
    @SerializedName("image_id")
    private String imageId;
    @SerializedName("member_id")
    private String memberId;
    private Icon icon;

    public Award() {

    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getBrand() {
        return brand;
    }

    public BigDecimal getValue() {
        return value;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * Builds the 400px image address from the member id and image id, the same helper VotePhoto
     * uses at 800px.
     */
    public String getImageUrl() {
        return UiUtils2.buildPhotoUrl(memberId, imageId, 400, false);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getImageId() {
        return imageId;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.brand);
        dest.writeSerializable(this.value);
        dest.writeString(this.imageId);
        dest.writeString(this.memberId);
    }

    /**
     * Each read must match the write at the same position in writeToParcel; moving one line shifts
     * every later value.
     */
    public Award(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.brand = in.readString();
        this.value = (BigDecimal) in.readSerializable();
        this.imageId = in.readString();
        this.memberId = in.readString();
    }

    public static final Creator<Award> CREATOR = new Creator<Award>() {
        @Override
        public Award createFromParcel(Parcel source) {
            return new Award(source);
        }

        @Override
        public Award[] newArray(int size) {
            return new Award[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Award that = (Award) o;

        // Only id is compared, so two awards with the same id but different titles are equal, in
        // line with hashCode.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its halves: id 0x100000001 gives 0x100000000,
        // which casts to 0.
        return (int) (id ^ (id >>> 32));
    }
}
