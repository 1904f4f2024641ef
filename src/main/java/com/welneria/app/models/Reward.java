/*
 * Pairs a RewardType with two int counts, read from JSON or from a Parcel. In a Parcel the type is
 * stored as its ordinal, with -1 meaning no type, followed by value and then amount.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.types.RewardType;

/**
 * A reward of a challenge or member: how many of which item.
 */
public class Reward implements Parcelable {

    private RewardType type;
    private int value;
    private int amount;

    public Reward() {
    }

    public RewardType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public int getAmount() {
        return amount;
    }

    //region Parcelable
    protected Reward(Parcel in) {
        int typeOrdinal = in.readInt();
        // The ordinal indexes RewardType.values(), so it decodes to the constant that was written
        // only while the enum's declaration order is unchanged. -1 gives null, and any other
        // out-of-range number throws.
        this.type = typeOrdinal == -1 ? null : RewardType.values()[typeOrdinal];
        this.value = in.readInt();
        this.amount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 keeps a null type distinct from the first constant, which has ordinal 0.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.value);
        dest.writeInt(this.amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel source) {
            return new Reward(source);
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };
    //endregion
}
