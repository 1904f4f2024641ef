/*
 * Holds a prize title and an optional list of PrizeX entries. writeToParcel writes the title, then
 * 0 for a null list, or 1 followed by the size and each entry, and the Parcel constructor reads
 * them in the same order.
 */
package com.welneria.domain.features.board.models

import android.os.Parcel
import android.os.Parcelable

data class Prize(
    val title: String,
    val prizes: List<PrizeX>?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PrizeX>(size).apply {
                repeat(size) {
                    add(PrizeX.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // An empty list is still written as flag 1 and size 0, so it reads back as an empty list
        // rather than null.
        if (prizes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prizes.size)
            prizes.forEach{
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prize> {
        override fun createFromParcel(parcel: Parcel): Prize {
            return Prize(parcel)
        }

        override fun newArray(size: Int): Array<Prize?> {
            return arrayOfNulls(size)
        }
    }
}
