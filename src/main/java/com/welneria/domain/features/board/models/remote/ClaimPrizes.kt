/*
 * Parcels an optional Lottie and an optional list of ClaimPrize entries. Each element encodes
 * itself through ClaimPrize, so this class only handles the markers, the count and the order.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable

data class ClaimPrizes(
    val lottie: Lottie?,
    val prizes: MutableList<ClaimPrize>?
):Parcelable{
    // Nullable values are preceded by a 0/1 presence marker; the list then stores its size and items.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Lottie.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<ClaimPrize>(size).apply {
                // The list is rebuilt as an ArrayList of exactly size entries. With marker 1 and
                // size 0, the result is an empty list, not null.
                repeat(size) { add(ClaimPrize.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lottie == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lottie.writeToParcel(parcel, flags)
        }
        // A null list writes only 0, while an empty list writes 1 and then 0. That difference
        // keeps null and empty apart after the round trip.
        if (prizes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prizes.size)
            for (prize in prizes) {
                prize.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClaimPrizes> {
        override fun createFromParcel(parcel: Parcel): ClaimPrizes {
            return ClaimPrizes(parcel)
        }

        override fun newArray(size: Int): Array<ClaimPrizes?> {
            return arrayOfNulls(size)
        }
    }
}
