/*
 * The rewards sit one level down, in items.rewards, to match the JSON shape Gson maps. Parcelling
 * has two layers: the outer class writes the base Response fields and then Items as a nested
 * Parcelable, and Items writes its reward list as a typed list rebuilt through RewardResponse's
 * CREATOR. Either layer may be null.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.data.features.challenges.models.RewardResponse;

import java.util.ArrayList;

/**
 * What reaching a member status gives: the rewards of that status.
 */
public class StatusUpResponse extends Response {

    private Items items;

    public Items getItems() {
        return items;
    }

    /**
     * Matches the JSON object under "items". It has no base class, so its parcel holds the reward
     * list alone.
     */
    public static class Items implements Parcelable {
        private ArrayList<RewardResponse> rewards;

        public Items() {
        }

        public ArrayList<RewardResponse> getRewards() {
            return rewards;
        }

        protected Items(Parcel in) {
            // createTypedArrayList gives null when a null list was written, so getRewards can be
            // null after Gson (no "rewards" key) and after unparcelling alike.
            this.rewards = in.createTypedArrayList(RewardResponse.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.rewards);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Items> CREATOR = new Parcelable.Creator<Items>() {
            @Override
            public Items createFromParcel(Parcel source) {
                return new Items(source);
            }

            @Override
            public Items[] newArray(int size) {
                return new Items[size];
            }
        };
    }

    // region Parcelable
    public StatusUpResponse() {
    }

    public StatusUpResponse(Parcel in) {
        super(in);
        // readParcelable needs a class loader that can see Items; a null items written by
        // writeToParcel reads back as null.
        this.items = in.readParcelable(Items.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.items, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StatusUpResponse> CREATOR = new Parcelable.Creator<StatusUpResponse>() {
        @Override
        public StatusUpResponse createFromParcel(Parcel source) {
            return new StatusUpResponse(source);
        }

        @Override
        public StatusUpResponse[] newArray(int size) {
            return new StatusUpResponse[size];
        }
    };
    // endregion
}
