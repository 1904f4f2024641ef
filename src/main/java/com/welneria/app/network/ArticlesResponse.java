/*
 * Gson fills articles from the response JSON, and the Parcelable form lets the whole page, base
 * Response fields first, be passed between components.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.Article;

import java.util.ArrayList;

/**
 * A page of articles, or the one article asked for by its url.
 */
public class ArticlesResponse extends Response {

    private ArrayList<Article> articles;

    public ArrayList<Article> getArticles() {
        return articles;
    }

    // region Parcelable
    public ArticlesResponse() {
    }

    public ArticlesResponse(Parcel in) {
        super(in);
        // createTypedArrayList builds each Article through Article.CREATOR; a list written as
        // null, a count of -1, comes back null, and an empty list comes back empty.
        this.articles = in.createTypedArrayList(Article.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.articles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ArticlesResponse> CREATOR = new Parcelable.Creator<ArticlesResponse>() {
        @Override
        public ArticlesResponse createFromParcel(Parcel source) {
            return new ArticlesResponse(source);
        }

        @Override
        public ArticlesResponse[] newArray(int size) {
            return new ArticlesResponse[size];
        }
    };
    // endregion
}
