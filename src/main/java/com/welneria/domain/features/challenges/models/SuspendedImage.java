/*
 * Holds an image id, its member id and a reason text, parceled in that order as three nullable
 * strings.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SuspendedImage implements Parcelable {

    private String id;

    private String memberId;

    private String reasonText;

    public SuspendedImage() { }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Replaces a null reason with an empty string in the field itself before returning, so after
     * the first call the object parcels "" instead of null. The result is upper-cased with the
     * default locale, e.g. "spam" becomes "SPAM", while the stored text keeps its case.
     */
    public String getReasonText() {
        if (reasonText == null) {
            reasonText = "";
        }
        return reasonText.toUpperCase();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.memberId);
        dest.writeString(this.reasonText);
    }

    public SuspendedImage(Parcel in) {
        this.id = in.readString();
        this.memberId = in.readString();
        this.reasonText = in.readString();
    }

    public static final Creator<SuspendedImage> CREATOR = new Creator<SuspendedImage>() {
        @Override
        public SuspendedImage createFromParcel(Parcel source) {
            return new SuspendedImage(source);
        }

        @Override
        public SuspendedImage[] newArray(int size) {
            return new SuspendedImage[size];
        }
    };
}
