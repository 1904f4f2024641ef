/*
 * Returns a list of email settings on top of Response, and carries it across Parcels as a typed
 * list after the base fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.EmailSetting;

import java.util.ArrayList;

public class EmailSettingsResponse extends Response {

    private ArrayList<EmailSetting> email_settings;

    /**
     * Returns the stored list itself, not a copy, or null when nothing filled it.
     */
    public ArrayList<EmailSetting> getEmailSettings() {
        return email_settings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.email_settings);
    }

    public EmailSettingsResponse() {
    }

    /**
     * Rebuilds the list with EmailSetting.CREATOR after the base fields, the order writeToParcel
     * uses. A null list that was written reads back as null.
     */
    public EmailSettingsResponse(Parcel in) {
        super(in);
        this.email_settings = in.createTypedArrayList(EmailSetting.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EmailSettingsResponse> CREATOR = new Parcelable.Creator<EmailSettingsResponse>() {
        @Override
        public EmailSettingsResponse createFromParcel(Parcel source) {
            return new EmailSettingsResponse(source);
        }

        @Override
        public EmailSettingsResponse[] newArray(int size) {
            return new EmailSettingsResponse[size];
        }
    };
}
