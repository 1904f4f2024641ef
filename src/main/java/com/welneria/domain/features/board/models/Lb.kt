/*
 * Represents a board with an int id, an optional list of Items and an optional MyItem. These are
 * written to a Parcel as the id, then a flag and size block for items, then a flag for me followed
 * by its fields when it is present.
 */
package com.welneria.domain.features.board.models

import android.os.Parcel
import android.os.Parcelable

data class Lb(
    val id: Int,
    val items: List<Item>?,
    val me: MyItem?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // This size comes from writeToParcel and fixes how many Items are read, which keeps
            // the reader aligned with the me flag that follows.
            val size = parcel.readInt()
            ArrayList<Item>(size).apply {
                repeat(size) {
                    add(Item.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else MyItem.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach{
                it.writeToParcel(parcel, flags)
            }
        }
        if (me == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            me.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lb> {
        override fun createFromParcel(parcel: Parcel): Lb {
            return Lb(parcel)
        }

        override fun newArray(size: Int): Array<Lb?> {
            return arrayOfNulls(size)
        }
    }
}
