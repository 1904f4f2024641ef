/*
 * Has no fields of its own, so its parcel form is only the base Response's fields. The Parcel
 * constructor and writeToParcel both pass straight to the superclass, and CREATOR rebuilds the
 * object through that constructor, so a parcelled copy keeps exactly what the base class writes.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of saving member settings; only success is read.
 */
public class SettingsResponse extends Response {

    // region Parcelable
    public SettingsResponse() {
    }

    public SettingsResponse(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel the exact subclass; without it a
     * Bundle could not restore a SettingsResponse.
     */
    public static final Parcelable.Creator<SettingsResponse> CREATOR = new Parcelable.Creator<SettingsResponse>() {
        @Override
        public SettingsResponse createFromParcel(Parcel source) {
            return new SettingsResponse(source);
        }

        @Override
        public SettingsResponse[] newArray(int size) {
            return new SettingsResponse[size];
        }
    };
    // endregion
}
