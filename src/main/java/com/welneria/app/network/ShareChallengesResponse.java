/*
 * Holds the list of challenges offered as share targets in a server reply, and parcels that list
 * after the base Response fields.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.ShareToChallenge;

import java.util.List;

public class ShareChallengesResponse extends Response {

    /**
     * Declared as a List, but a copy built from a parcel is an ArrayList, or null, because it
     * comes from createTypedArrayList.
     */
    private List<ShareToChallenge> items;

    public List<ShareToChallenge> getItems() {
        return items;
    }

    public void setItems(List<ShareToChallenge> items) {
        this.items = items;
    }

    // region Parcelable
    public static final Parcelable.Creator<ShareChallengesResponse> CREATOR = new Parcelable.Creator<ShareChallengesResponse>() {
        @Override
        public ShareChallengesResponse createFromParcel(Parcel source) {
            return new ShareChallengesResponse(source);
        }

        @Override
        public ShareChallengesResponse[] newArray(int size) {
            return new ShareChallengesResponse[size];
        }
    };

    public ShareChallengesResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList needs Parcelable elements, and ShareToChallenge.CREATOR rebuilds them in
        // the constructor below.
        dest.writeTypedList(this.items);
    }

    public ShareChallengesResponse(Parcel in) {
        super(in);
        this.items = in.createTypedArrayList(ShareToChallenge.CREATOR);
    }
    // endregion
}
