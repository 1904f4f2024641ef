/*
 * A mutable bean that can be passed in a Bundle or Intent; its fields are filled through the
 * setters or by the parcel constructor.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A popup's call to action as the server sends it: button text and link. */
public class ActionResponse implements Parcelable {

    private String text;
    private String url;

    public ActionResponse() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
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
        // The order here, text then url, must match the reads in the parcel constructor; either
        // string may be null, and writeString and readString carry a null through.
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    protected ActionResponse(Parcel in) {
        this.text = in.readString();
        this.url = in.readString();
    }

    public static final Creator<ActionResponse> CREATOR = new Creator<ActionResponse>() {
        @Override
        public ActionResponse createFromParcel(Parcel source) {
            return new ActionResponse(source);
        }

        @Override
        public ActionResponse[] newArray(int size) {
            return new ActionResponse[size];
        }
    };
}
