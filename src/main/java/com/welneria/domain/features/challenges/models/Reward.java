/*
 * Holds one reward as a type, a value and an amount, and carries them through a Parcel in that
 * order. The type is stored as its RewardType ordinal, with -1 standing for a null type, which the
 * constructor turns back into null.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Reward implements Parcelable {

    private RewardType type;

    private int value;

    private int amount;

    public Reward() { }

    public int getAmount() {
        return amount;
    }

    public RewardType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setType(RewardType type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.value);
        dest.writeInt(this.amount);
    }

    public Reward(Parcel in) {
        int tmpType = in.readInt();
        // Any value other than -1 indexes RewardType.values() directly, so writer and reader must
        // agree on the constant order.
        this.type = tmpType == -1 ? null : RewardType.values()[tmpType];
        this.value = in.readInt();
        this.amount = in.readInt();
    }

    public static final Creator<Reward> CREATOR = new Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel source) {
            return new Reward(source);
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };
}
