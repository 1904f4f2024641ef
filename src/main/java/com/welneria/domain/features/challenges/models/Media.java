/*
 * Describes one challenge media item, either an uploaded Photo or a YouTube video, by its type, id
 * and photo. It is passed between Android components as a Parcelable. getImageUrl picks the
 * preview address by type: an image uses the Photo's member and id, youtube uses this object's own
 * id, and any other or null type gives an empty string.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.types.MediaType;
import com.welneria.domain.features.photo.models.Photo;

import view.util.UiUtils2;

public class Media implements Parcelable {

  private MediaType type;


  private String id;


  private Photo image;

  public Media() {
  }

  public String getId() {
    return id;
  }

  public Photo getImage() {
    return image;
  }

  public String getImageUrl() {
    if (type == MediaType.image) {
      // image is dereferenced without a check, so a Media of type image needs a Photo set first.
      return UiUtils2.buildPhotoUrl(image.getMemberId(), image.getId(), 800, false);
    } else if (type == MediaType.youtube) {
      return UiUtils2.buildYoutubeThumbnailUrl(id);
    } else {
      return "";
    }
  }

  public MediaType getType() {
    return type;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(Photo image) {
    this.image = image;
  }

  public void setType(MediaType type) {
    this.type = type;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The enum is stored by ordinal, with -1 marking a null type; reordering MediaType constants
    // would change what an existing parcel decodes to.
    dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    dest.writeString(this.id);
    dest.writeParcelable(this.image, flags);
  }

  public Media(MediaType type, String id, Photo image) {
    this.type = type;
    this.id = id;
    this.image = image;
  }

  public Media(Parcel in) {
    int tmpType = in.readInt();
    this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
    this.id = in.readString();
    // Photo's class loader lets the nested Parcelable be rebuilt; the read order type, id, image
    // matches writeToParcel.
    this.image = in.readParcelable(Photo.class.getClassLoader());
  }

  public static final Creator<Media> CREATOR = new Creator<Media>() {
    @Override
    public Media createFromParcel(Parcel source) {
      return new Media(source);
    }

    @Override
    public Media[] newArray(int size) {
      return new Media[size];
    }
  };
}
