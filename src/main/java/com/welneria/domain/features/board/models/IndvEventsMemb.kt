/*
 * Carries a league member with its rank and score, written to a Parcel in the order member, rank,
 * score. The Parcel constructor reads them back in that same order, so both sides must change
 * together.
 */
package com.welneria.domain.features.board.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.board.models.remote.LeagueMember

data class IndvEventsMemb(
    val member: LeagueMember?,
    val rank: Int,
    val score: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(IndvEventsMemb::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(member, flags)
        parcel.writeInt(rank)
        parcel.writeInt(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndvEventsMemb> {
        override fun createFromParcel(parcel: Parcel): IndvEventsMemb {
            return IndvEventsMemb(parcel)
        }

        override fun newArray(size: Int): Array<IndvEventsMemb?> {
            return arrayOfNulls(size)
        }
    }

}
