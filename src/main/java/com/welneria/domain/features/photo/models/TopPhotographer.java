/*
 * Holds a page of photographer rankings with a start index and an optional Init block that carries
 * level counts and the open challenge. getItems never returns null, because it creates and stores
 * an empty list on demand. Both the outer class and Init parcel their fields in a fixed order that
 * their Parcel constructors mirror.
 */
package com.welneria.domain.features.photo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.Ranking;

import java.util.ArrayList;

public class TopPhotographer implements Parcelable {
    private Init init;
    private ArrayList<Ranking> items;
    private String startIndex;

    public Init getInit() {
        return init;
    }

    public ArrayList<Ranking> getItems() {
        // The new list is kept in the field, so items a caller adds to it are seen by later calls
        // and by writeToParcel.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setInit(Init init) {
        this.init = init;
    }

    public void setItems(ArrayList<Ranking> items) {
        this.items = items;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.init, flags);
        // writeToParcel reads the field directly. A list never requested through getItems is
        // therefore written as null and read back as null, and getItems later replaces it with an
        // empty list.
        dest.writeTypedList(this.items);
        dest.writeString(this.startIndex);
    }

    public TopPhotographer() {
    }

    public TopPhotographer(Parcel in) {
        this.init = in.readParcelable(Init.class.getClassLoader());
        this.items = in.createTypedArrayList(Ranking.CREATOR);
        this.startIndex = in.readString();
    }

    public static final Parcelable.Creator<TopPhotographer> CREATOR = new Parcelable.Creator<TopPhotographer>() {
        @Override
        public TopPhotographer createFromParcel(Parcel source) {
            return new TopPhotographer(source);
        }

        @Override
        public TopPhotographer[] newArray(int size) {
            return new TopPhotographer[size];
        }
    };

    public static class Init implements Parcelable {
        private int[] levelsCount;
        private OpenChallenge challenge;

        public OpenChallenge getChallenge() {
            return challenge;
        }

        /**
         * Returns the stored array itself, so changes a caller makes to its elements also change
         * this Init.
         */
        public int[] getLevelsCount() {
            return levelsCount;
        }

        public void setChallenge(OpenChallenge challenge) {
            this.challenge = challenge;
        }

        public void setLevelsCount(int[] levelsCount) {
            this.levelsCount = levelsCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeIntArray records the length before the values and writes a null array as a null
            // marker, which createIntArray turns back into null.
            dest.writeIntArray(this.levelsCount);
            dest.writeParcelable(this.challenge, flags);
        }

        public Init() {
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
