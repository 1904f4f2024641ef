/*
 * Parcels a reward as its type's enum constant name, followed by value and amount.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Reward(
    val type: RewardType,
    val value: Int,
    val amount: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(value)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Reward> {
        /**
         * valueOf matches the constant's name, such as KEY, not its value string key; an unknown
         * name throws IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): Reward =
            Reward(RewardType.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
    }
}
