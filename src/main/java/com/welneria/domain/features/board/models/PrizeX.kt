/*
 * Pairs a prize type string with an int amount, and the no-argument constructor gives an empty
 * type and an amount of 0. Parcel support writes type, then amount.
 */
package com.welneria.domain.features.board.models

import android.os.Parcel
import android.os.Parcelable

data class PrizeX(
    val type: String,
    val amount: Int
) : Parcelable {
    constructor() : this("", 0)

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrizeX> {
        override fun createFromParcel(parcel: Parcel): PrizeX {
            return PrizeX(parcel)
        }

        override fun newArray(size: Int): Array<PrizeX?> {
            return arrayOfNulls(size)
        }
    }
}
