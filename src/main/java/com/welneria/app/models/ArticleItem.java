/*
 * A Parcelable article block with only getters. Its type enum is parceled as an ordinal, with -1
 * standing for null, and its image as a nested PhotoData.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.types.ArticleItemType;

/**
 * One block of an article. content is the html, the YouTube video id or the action's link, by
 * type; image is the member's photo of an image block.
 */
public class ArticleItem implements Parcelable {

    private String id;
    /**
     * Selects how content is read; a null type survives parceling as null.
     */
    private ArticleItemType type;
    private String title;
    private String content;
    private String description;
    private PhotoData image;

    public ArticleItem() {
    }

    public String getId() {
        return id;
    }

    public ArticleItemType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public PhotoData getImage() {
        return image;
    }

    //region Parcelable
    protected ArticleItem(Parcel in) {
        this.id = in.readString();
        int typeOrdinal = in.readInt();
        // Maps the ordinal back by index, e.g. 2 gives values()[2]. A parcel therefore depends on
        // the enum's constant order staying the same between writing and reading.
        this.type = typeOrdinal == -1 ? null : ArticleItemType.values()[typeOrdinal];
        this.title = in.readString();
        this.content = in.readString();
        this.description = in.readString();
        this.image = in.readParcelable(PhotoData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // -1 can never be a real ordinal, so it safely marks a missing type.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.description);
        // Written last, to match the last read in the parcel constructor.
        dest.writeParcelable(this.image, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ArticleItem> CREATOR = new Parcelable.Creator<ArticleItem>() {
        @Override
        public ArticleItem createFromParcel(Parcel source) {
            return new ArticleItem(source);
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };
    //endregion
}
