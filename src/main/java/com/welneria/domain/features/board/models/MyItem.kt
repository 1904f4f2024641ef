/*
 * Holds the current member's rank, score and league member. They are written to a Parcel as rank,
 * score, member and read back in that order by the secondary constructor declared after the
 * companion.
 */
package com.welneria.domain.features.board.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.board.models.remote.LeagueMember

data class MyItem(
    val rank: Int,
    val score: Int,
    val member: LeagueMember
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeInt(score)
        parcel.writeParcelable(member, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyItem> {
        override fun createFromParcel(parcel: Parcel): MyItem {
            return MyItem(parcel)
        }

        override fun newArray(size: Int): Array<MyItem?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(MyItem::class.java.classLoader)!!
    )
}
