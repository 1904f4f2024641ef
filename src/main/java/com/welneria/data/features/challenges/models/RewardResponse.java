/*
 * Holds one reward, with its type, value and amount, as a plain bean and parcels it for Android
 * components. The type enum travels as its ordinal, with -1 for null. The Parcel constructor reads
 * the three ints in the order writeToParcel writes them.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.features.challenges.models.RewardType;

@SuppressWarnings("unused")
public class RewardResponse implements Parcelable {

    private RewardType type;
    private int value;
    private int amount;

    public RewardResponse() {}

    public int getAmount() {
        return amount;
    }

    public RewardType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setAmount(final int amount) {
        this.amount = amount;
    }

    public void setType(final RewardType type) {
        this.type = type;
    }

    public void setValue(final int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Example: a null type writes -1; a type with ordinal 2 writes 2 and is restored as
        // RewardType.values()[2].
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(value);
        dest.writeInt(amount);
    }

    public RewardResponse(final Parcel in) {
        final int tmpType = in.readInt();
        type = tmpType == -1 ? null : RewardType.values()[tmpType];
        value = in.readInt();
        amount = in.readInt();
    }

    public static final Parcelable.Creator<RewardResponse> CREATOR = new Parcelable.Creator<>() {
        @Override
        public RewardResponse createFromParcel(final Parcel source) {
            return new RewardResponse(source);
        }

        @Override
        public RewardResponse[] newArray(final int size) {
            return new RewardResponse[size];
        }
    };
}
