/*
 * Describes one picked photo by id, Uri, file path and an issue string, and can be passed through
 * a Parcel. Equality and hashing look only at id and uri.
 */
package com.welneria.app.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoUri implements Parcelable {
    private String id;
    private String path;
    private String issue;
    private Uri uri;

    /**
     * Two instances are equal when both id and uri match, with null equal only to null. path and
     * issue are ignored, which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PhotoUri photoUri = (PhotoUri) o;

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

    /**
     * Combines the same two fields that equals compares, using the usual multiplier of 31.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIssue(final String issue) {
        this.issue = issue;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setUri(final Uri uri) {
        this.uri = uri;
    }

    public PhotoUri() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, uri, path, issue must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(issue);
    }

    public PhotoUri(final Parcel in) {
        this.id = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.path = in.readString();
        this.issue = in.readString();
    }

    public static final Creator<PhotoUri> CREATOR = new Creator<PhotoUri>() {
        @Override
        public PhotoUri createFromParcel(final Parcel source) {
            return new PhotoUri(source);
        }

        @Override
        public PhotoUri[] newArray(final int size) {
            return new PhotoUri[size];
        }
    };
}
