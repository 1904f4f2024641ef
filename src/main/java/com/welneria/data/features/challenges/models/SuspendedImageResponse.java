/*
 * Holds a suspended image's id, its owning member's id and the reason text, as mapped by Gson, and
 * parcels the three strings in declaration order. getReasonText is the only getter that changes
 * state.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SuspendedImageResponse implements Parcelable {

    private String id;

    @SerializedName("member_id")
    private String memberId;

    @SerializedName("reason_text")
    private String reasonText;

    public SuspendedImageResponse() {
        // Required empty bean constructor
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Replaces a null reason with an empty string in the field itself, so after the first call
     * writeToParcel writes an empty string instead of null. The result is upper-cased with the
     * default locale; for example, blurred becomes BLURRED.
     */
    public String getReasonText() {
        if (reasonText == null) {
            reasonText = "";
        }
        return reasonText.toUpperCase();
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setMemberId(final String memberId) {
        this.memberId = memberId;
    }

    public void setReasonText(final String reasonText) {
        this.reasonText = reasonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeString(reasonText);
    }

    public SuspendedImageResponse(final Parcel in) {
        id = in.readString();
        memberId = in.readString();
        reasonText = in.readString();
    }

    public static final Creator<SuspendedImageResponse> CREATOR = new Creator<>() {
        @Override
        public SuspendedImageResponse createFromParcel(final Parcel source) {
            return new SuspendedImageResponse(source);
        }

        @Override
        public SuspendedImageResponse[] newArray(final int size) {
            return new SuspendedImageResponse[size];
        }
    };
}
