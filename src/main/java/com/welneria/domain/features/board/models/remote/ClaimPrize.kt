/*
 * Parcels a prize entry made of an integer amount, a required lottie string and an optional type
 * string, written and read in that order.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable

data class ClaimPrize (

    val amount:Int,
    val lottie:String,
    val type:String?

):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        // The constructor applies !! to this slot when it reads it back. A parcel that holds null
        // here makes reading throw.
        parcel.writeString(lottie)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClaimPrize> {
        override fun createFromParcel(parcel: Parcel): ClaimPrize {
            return ClaimPrize(parcel)
        }

        override fun newArray(size: Int): Array<ClaimPrize?> {
            return arrayOfNulls(size)
        }
    }
}
