package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the email settings list. No screen reads its fields, so none are kept.
 */
public class EmailSetting implements Parcelable {

    public EmailSetting() {
    }

    protected EmailSetting(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EmailSetting> CREATOR = new Parcelable.Creator<EmailSetting>() {
        @Override
        public EmailSetting createFromParcel(Parcel source) {
            return new EmailSetting(source);
        }

        @Override
        public EmailSetting[] newArray(int size) {
            return new EmailSetting[size];
        }
    };
}
