/*
 * A mutable bean with text and url that can be passed in an Intent or Bundle; writeToParcel writes
 * text then url, and the parcel constructor reads them back in that order.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A popup's call to action: button text and link. */
public class Action implements Parcelable {

    private String text;
    private String url;

    /**
     * Both fields stay null until the setters run.
     */
    public Action() {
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
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    protected Action(Parcel in) {
        this.text = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name when unparceling an Action, so its name and
     * type must stay as they are.
     */
    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            return new Action(source);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
