/*
 * Groups an optional list of ranked members with an optional Prize and writes both to a Parcel,
 * each after an int flag that is 0 for null and 1 for present. A present list also writes its size
 * before its elements. The Parcel constructor reads in the same order, using
 * IndvEventsMemb.CREATOR for each element and Prize.CREATOR for the prize.
 */
package com.welneria.domain.features.board.models

import android.os.Parcel
import android.os.Parcelable

data class Item(
    val members: List<IndvEventsMemb>?,
    val prize: Prize?
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<IndvEventsMemb>(size).apply {
                repeat(size) {
                    add(IndvEventsMemb.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else Prize.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * With two members and no prize, the Parcel receives 1, 2, the two members' fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(members.size)
            members.forEach{
                it.writeToParcel(parcel, flags)
            }
        }
        if (prize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prize.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
