/*
 * Holds a map of string keys to string tracking codes returned by the server, with a toString that
 * prints the map. It also declares sixteen public string ids named by context and sharing channel
 * for other code to use; this class never reads them itself. Parceling writes the base Response
 * fields and then the whole map as one Java-serialized object.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class TrackingCodsResponse extends Response {

    /**
     * Each id is a numeric string, and the values run consecutively across all sixteen. They fall
     * into four groups, end of challenge, rank challenge, profile and photo, and each group covers
     * WhatsApp, Facebook, Twitter and a general case.
     */
    public static final String END_OF_CHALLENGE_WHATSAPP_TRACKING_CODE_ID = "1507";
    public static final String END_OF_CHALLENGE_FACEBOOK_TRACKING_CODE_ID = "1508";
    public static final String END_OF_CHALLENGE_TWITTER_TRACKING_CODE_ID = "1509";
    public static final String END_OF_CHALLENGE_GENERAL_TRACKING_CODE_ID = "1510";
    public static final String RANK_CHALLENGE_WHATSAPP_TRACKING_CODE_ID = "1511";
    public static final String RANK_CHALLENGE_FACEBOOK_TRACKING_CODE_ID = "1512";
    public static final String RANK_CHALLENGE_TWITTER_TRACKING_CODE_ID = "1513";
    public static final String RANK_CHALLENGE_GENERAL_TRACKING_CODE_ID = "1514";
    public static final String PROFILE_WHATSAPP_TRACKING_CODE_ID = "1515";
    public static final String PROFILE_FACEBOOK_TRACKING_CODE_ID = "1516";
    public static final String PROFILE_TWITTER_TRACKING_CODE_ID = "1517";
    public static final String PROFILE_GENERAL_TRACKING_CODE_ID = "1518";
    public static final String PHOTO_GENERAL_TRACKING_CODE_ID = "1519";
    public static final String PHOTO_WHATSAPP_TRACKING_CODE_ID = "1520";
    public static final String PHOTO_FACEBOOK_TRACKING_CODE_ID = "1521";
    public static final String PHOTO_TWITTER_TRACKING_CODE_ID = "1522";

    private HashMap<String, String> items;

    public HashMap<String, String> getItems() {
        return items;
    }

    public void setItems(HashMap<String, String> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Prints only the map, not the base Response fields.
        return "TrackingCodsResponse{" +
                "items=" + items +
                '}';
    }

    // region Parcelable
    public static final Parcelable.Creator<TrackingCodsResponse> CREATOR = new Parcelable.Creator<TrackingCodsResponse>() {
        @Override
        public TrackingCodsResponse createFromParcel(Parcel source) {
            return new TrackingCodsResponse(source);
        }

        @Override
        public TrackingCodsResponse[] newArray(int size) {
            return new TrackingCodsResponse[size];
        }
    };

    public TrackingCodsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // HashMap and String are both Serializable, so the map goes through Java serialization in
        // one call; the constructor casts the result back without a check.
        dest.writeSerializable(this.items);
    }

    public TrackingCodsResponse(Parcel in) {
        super(in);
        this.items = (HashMap<String, String>) in.readSerializable();
    }
    // endregion
}
