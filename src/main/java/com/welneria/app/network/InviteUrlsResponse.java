/*
 * Gson fills items from the response JSON, mapping its four links by field name. ItemsBean parcels
 * the links in a fixed order, and the response writes it as one nested Parcelable after the base
 * Response fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member's invite links, one per share channel.
 */
public class InviteUrlsResponse extends Response {

    private ItemsBean items;

    public ItemsBean getItems() {
        return items;
    }

    /**
     * Holds one link per channel; a link missing from the JSON stays null.
     */
    public static class ItemsBean implements Parcelable {
        private String facebook;
        private String twitter;
        private String whatsapp;
        private String url;

        public ItemsBean() {
        }

        public String getFacebook() {
            return facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getWhatsapp() {
            return whatsapp;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The four strings are read in the order writeToParcel writes them: facebook, twitter,
         * whatsapp, url. Swapping two lines on one side swaps those links on the copy.
         */
        protected ItemsBean(Parcel in) {
            facebook = in.readString();
            twitter = in.readString();
            whatsapp = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(facebook);
            dest.writeString(twitter);
            dest.writeString(whatsapp);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }

    // region Parcelable
    public InviteUrlsResponse() {
    }

    public InviteUrlsResponse(Parcel in) {
        super(in);
        // readParcelable builds ItemsBean through its CREATOR using that class's loader, and gives
        // null when items was written as null.
        this.items = in.readParcelable(ItemsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // flags are passed down so ItemsBean is written under the same conditions as this
        // response.
        dest.writeParcelable(this.items, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InviteUrlsResponse> CREATOR = new Parcelable.Creator<InviteUrlsResponse>() {
        @Override
        public InviteUrlsResponse createFromParcel(Parcel source) {
            return new InviteUrlsResponse(source);
        }

        @Override
        public InviteUrlsResponse[] newArray(int size) {
            return new InviteUrlsResponse[size];
        }
    };
    // endregion
}
