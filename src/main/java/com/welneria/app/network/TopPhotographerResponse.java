/*
 * Holds a page of photographer rankings, a start index string and an Init block with per-level
 * counts and an open challenge, filled by Gson and parcelable. Parceling writes the superclass
 * state, then init, items and start index, and the Parcel constructor must read them in that same
 * order. Init parcels its own two fields as a nested Parcelable.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.OpenChallenge;
import com.welneria.app.models.Ranking;

import java.util.ArrayList;

public class TopPhotographerResponse extends Response {
    private ArrayList<Ranking> items;
    @SerializedName("start_index")
    private String startIndex;
    private Init init;

    public Init getInit() {
        return init;
    }

    /**
     * Creates and stores an empty list when none was supplied by JSON or the parcel, so callers
     * never get null and later calls return the same instance.
     */
    public ArrayList<Ranking> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public TopPhotographerResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null init is written as a null marker and read back as null; reading needs Init's
        // class loader so its CREATOR can be found.
        dest.writeParcelable(this.init, flags);
        dest.writeTypedList(this.items);
        dest.writeString(this.startIndex);
    }

    public TopPhotographerResponse(Parcel in) {
        super(in);
        this.init = in.readParcelable(Init.class.getClassLoader());
        this.items = in.createTypedArrayList(Ranking.CREATOR);
        this.startIndex = in.readString();
    }

    public static final Creator<TopPhotographerResponse> CREATOR = new Creator<TopPhotographerResponse>() {
        public TopPhotographerResponse createFromParcel(Parcel source) {
            return new TopPhotographerResponse(source);
        }

        public TopPhotographerResponse[] newArray(int size) {
            return new TopPhotographerResponse[size];
        }
    };

    public static class Init implements Parcelable {
        /**
         * Filled from the JSON array under "levels_count" and left null if that key is absent;
         * writeIntArray and createIntArray carry a null array through a parcel as null.
         */
        @SerializedName("levels_count")
        private int[] levelsCount;
        private OpenChallenge challenge;

        public OpenChallenge getChallenge() {
            return challenge;
        }

        public int[] getLevelsCount() {
            return levelsCount;
        }

        public Init() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeIntArray(this.levelsCount);
            dest.writeParcelable(this.challenge, flags);
        }

        public Init(Parcel in) {
            this.levelsCount = in.createIntArray();
            this.challenge = in.readParcelable(OpenChallenge.class.getClassLoader());
        }

        public static final Parcelable.Creator<Init> CREATOR = new Parcelable.Creator<Init>() {
            @Override
            public Init createFromParcel(Parcel source) {
                return new Init(source);
            }

            @Override
            public Init[] newArray(int size) {
                return new Init[size];
            }
        };
    }
}
