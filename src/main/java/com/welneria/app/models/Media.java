/*
 * Holds one media item, typed by MediaType, and can be passed through a Parcel. The parcel layout
 * is type ordinal, then id, then photo, and the Parcel constructor reads them back in that same
 * order. getImageUrl picks the URL source by type.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.types.MediaType;
import com.welneria.app.util.GuruUtil;
import com.welneria.domain.features.photo.models.Photo;

public class Media implements Parcelable {
    
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }
        
        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
    private MediaType type;
    private String id;
    private Photo image;
    
    public Media() {
    }
    
    public Media(MediaType type, String id, Photo image) {
        this.type = type;
        this.id = id;
        this.image = image;
    }
    
    public Media(Parcel in) {
        int tmpType = in.readInt();
        // The ordinal indexes MediaType.values(), so reordering or removing enum constants changes
        // how stored parcels decode. The value -1 marks a null type.
        this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
        this.id = in.readString();
        this.image = in.readParcelable(Photo.class.getClassLoader());
    }

    public String getId() {
        return id;
    }
    
    public Photo getImage() {
        return image;
    }

    /**
     * For image, builds a URL from the photo's member id and photo id at size 800, so image must
     * be non-null. For youtube, uses id as the video id. Any other type, including null, gives an
     * empty string.
     */
    public String getImageUrl() {
        if (type == MediaType.image) {
            return GuruUtil.getImageUrl(image.getMemberId(), image.getId(), 800, false);
        } else if (type == MediaType.youtube) {
            return GuruUtil.getYoutubeThumbnailUrl(id);
        } else {
            return "";
        }
    }
    
    public MediaType getType() {
        return type;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.id);
        dest.writeParcelable(this.image, flags);
    }
}
