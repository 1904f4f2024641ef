/*
 * Pairs a photo's content Uri with its id, a file path and an issue string, and can be passed
 * through an Android Parcel. Equality and hashing use id and uri only, so path and issue do not
 * affect matching in sets or maps.
 */
package com.welneria.domain.features.challenges.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoUri implements Parcelable {

    public static final Parcelable.Creator<PhotoUri> CREATOR = new Parcelable.Creator<PhotoUri>() {
        @Override
        public PhotoUri createFromParcel(Parcel source) {
            return new PhotoUri(source);
        }

        @Override
        public PhotoUri[] newArray(int size) {
            return new PhotoUri[size];
        }
    };
    private Uri uri;
    private String id;
    private String path;
    private String issue;

    public PhotoUri() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoUri photoUri = (PhotoUri) o;

        // Two photos match when both id and uri match, with null counting as equal only to null;
        // path and issue are ignored.
        if (id != null ? !id.equals(photoUri.id) : photoUri.id != null) return false;
        return uri != null ? uri.equals(photoUri.uri) : photoUri.uri == null;
    }

    public String getId() {
        return id;
    }

    public String getIssue() {
        return issue;
    }

    public String getPath() {
        return path;
    }

    public String getPathToShowPhoto() {
        return "file://" + getPath();
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Combines the same two fields that equals compares with the usual multiplier of 31, so
        // equal objects always get equal hashes.
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, uri, path, issue must match the reads in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.path);
        dest.writeString(this.issue);
    }

    public PhotoUri(Parcel in) {
        this.id = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.path = in.readString();
        this.issue = in.readString();
    }
}
