/*
 * A Parcelable learn article with only getters. The cover photo and the article's blocks are
 * parceled as nested objects, in an order the parcel constructor must mirror.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.domain.features.photo.models.Photo;

import java.util.ArrayList;

/**
 * A learn article: its title, intro text, cover photo, view count and blocks; url is its address
 * slug.
 */
public class Article implements Parcelable {

    private String title;
    private String text;
    private String url;
    private int views;
    /**
     * Maps the JSON key cover_image onto this field.
     */
    @SerializedName("cover_image")
    private Photo coverImage;
    /**
     * The article's ordered blocks; each is an ArticleItem.
     */
    private ArrayList<ArticleItem> items;

    public Article() {
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public int getViews() {
        return views;
    }

    public Photo getCoverImage() {
        return coverImage;
    }

    public ArrayList<ArticleItem> getItems() {
        return items;
    }

    //region Parcelable
    protected Article(Parcel in) {
        this.title = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.views = in.readInt();
        // Photo's class loader is passed so the nested Parcelable can be created.
        this.coverImage = in.readParcelable(Photo.class.getClassLoader());
        // Pairs with writeTypedList below. A null list is written as a marker and read back as
        // null, not as an empty list.
        this.items = in.createTypedArrayList(ArticleItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeInt(this.views);
        dest.writeParcelable(this.coverImage, flags);
        // Writes each block through ArticleItem.writeToParcel, so the block format must stay in
        // step with ArticleItem's parcel constructor.
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
    //endregion
}
