/*
 * Carries a server reply whose items map holds one EarnPointsOption per channel. Four getters each
 * pick an entry by a fixed key, and they return null when either the map or the entry is absent.
 * Each option records whether it is active, plus its url, redirect url and tracking code, with the
 * annotated JSON names bound to the camelCase fields. When parceled, the base Response fields go
 * first and the map follows as one Java-serialized object, so EarnPointsOption must stay
 * Serializable for that path to work.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class GetEarnPointsOptionsResponse extends Response {

    /**
     * Keyed by channel name. It may be null when the reply carried no items, which is why the
     * getters below check it before the lookup.
     */
    public HashMap<String, EarnPointsOption> items;

    public HashMap<String, EarnPointsOption> getItems() {
        return items;
    }

    public EarnPointsOption getFacebook() {
        // Looks up the fixed key "facebook"; the other getters follow the same pattern with their
        // own keys.
        return (items == null) ? null : items.get("facebook");
    }

    public EarnPointsOption getTwitter() {
        return (items == null) ? null : items.get("twitter");
    }

    public EarnPointsOption getWhatsapp() {
        return (items == null) ? null : items.get("whatsapp");
    }

    public EarnPointsOption getFollow() {
        return (items == null) ? null : items.get("follow");
    }

    //region Parcelable
    public static final Creator<GetEarnPointsOptionsResponse> CREATOR = new Creator<GetEarnPointsOptionsResponse>() {
        @Override
        public GetEarnPointsOptionsResponse createFromParcel(Parcel source) {
            return new GetEarnPointsOptionsResponse(source);
        }

        @Override
        public GetEarnPointsOptionsResponse[] newArray(int size) {
            return new GetEarnPointsOptionsResponse[size];
        }
    };

    public GetEarnPointsOptionsResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The whole map, options included, goes through Java serialization rather than the
        // options' Parcelable code, and the constructor below reads it back with an unchecked
        // cast.
        dest.writeSerializable(this.items);
    }

    public GetEarnPointsOptionsResponse(Parcel in) {
        super(in);
        this.items = (HashMap<String, EarnPointsOption>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion

    public static class EarnPointsOption implements Parcelable, Serializable {
        public boolean active;
        public String url;
        @SerializedName("redirect_url")
        public String redirectUrl;
        @SerializedName("tracking_code")
        public String trackingCode;

        public boolean isActive() {
            return active;
        }

        public String getUrl() {
            return url;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getTrackingCode() {
            return trackingCode;
        }

        //region Parcelable
        public static final Creator<EarnPointsOption> CREATOR = new Creator<EarnPointsOption>() {
            @Override
            public EarnPointsOption createFromParcel(Parcel source) {
                return new EarnPointsOption(source);
            }

            @Override
            public EarnPointsOption[] newArray(int size) {
                return new EarnPointsOption[size];
            }
        };

        public EarnPointsOption() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag is stored as a byte, 1 for true and 0 for false, and the four values must
            // be read back in exactly this order.
            dest.writeByte(this.active ? (byte) 1 : (byte) 0);
            dest.writeString(this.url);
            dest.writeString(this.redirectUrl);
            dest.writeString(this.trackingCode);
        }

        public EarnPointsOption(Parcel in) {
            this.active = in.readByte() != 0;
            this.url = in.readString();
            this.redirectUrl = in.readString();
            this.trackingCode = in.readString();
        }
        //endregion
    }
}
