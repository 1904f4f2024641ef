/*
 * Parcels a list of BoardInfoItemData entries together with a text string. The encoding of each
 * entry is left to BoardInfoItemData, so both sides must keep that class's field order.
 */
package com.welneria.domain.features.board.models.local

import android.os.Parcel
import android.os.Parcelable

class BoardLevelData (
    val info:ArrayList<BoardInfoItemData>,
    val txt:String
):Parcelable{
    // The list is stored as its size followed by the items, without per-item markers.
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<BoardInfoItemData>(size).apply {
                // Entries are read back to back with no separators. Each one must consume exactly
                // the bytes its writeToParcel produced, or every later entry and txt are misread.
                repeat(size) { add(BoardInfoItemData.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(info.size)
        for (item in info) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(txt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoardLevelData> {
        override fun createFromParcel(parcel: Parcel): BoardLevelData {
            return BoardLevelData(parcel)
        }

        override fun newArray(size: Int): Array<BoardLevelData?> {
            return arrayOfNulls(size)
        }
    }
}
