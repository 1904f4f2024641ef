/*
 * Holds a challenge award as parsed from JSON by Gson, with two snake_case keys renamed through
 * SerializedName, and can be passed between Android components as a Parcelable. Equality and
 * hashing use only id. The image URL is computed from memberId and imageId and never stored.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.data.common.models.IconResponse;

import view.util.UiUtils2;

import java.math.BigDecimal;

public class AwardResponse implements Parcelable {


    private long id;
    private String title;
    private String description;
    private String url;
    private String brand;
    private BigDecimal value;
    @SerializedName("image_id")
    private String imageId;
    @SerializedName("member_id")
    private String memberId;
    private IconResponse icon;

    public AwardResponse() {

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

    public IconResponse getIcon() {
        return icon;
    }

    public String getImageUrl() {
        // The URL is built for size 400 from memberId and imageId, with the last flag false.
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

    public void setIcon(IconResponse icon) {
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
        // Writes id, title, description, url, brand, value, imageId and memberId; icon is not
        // written, so a copy read back has a null icon.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.brand);
        // BigDecimal is Serializable, so it travels through Java serialization, and a null value
        // is written as null.
        dest.writeSerializable(this.value);
        dest.writeString(this.imageId);
        dest.writeString(this.memberId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    public AwardResponse(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.brand = in.readString();
        this.value = (BigDecimal) in.readSerializable();
        this.imageId = in.readString();
        this.memberId = in.readString();
    }

    public static final Creator<AwardResponse> CREATOR = new Creator<AwardResponse>() {
        @Override
        public AwardResponse createFromParcel(Parcel source) {
            return new AwardResponse(source);
        }

        @Override
        public AwardResponse[] newArray(int size) {
            return new AwardResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() comparison means a subclass instance never equals an AwardResponse with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        AwardResponse that = (AwardResponse) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves; id 2^32 + 5 gives 1 ^
        // 5 = 4.
        return (int) (id ^ (id >>> 32));
    }
}
