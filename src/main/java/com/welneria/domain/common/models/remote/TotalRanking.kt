/*
 * Parcels three ints, rank, votes and exposure, and reads them back in the same order.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class TotalRanking(
    val rank: Int,
    val votes: Int,
    val exposure: Int
) : Parcelable {
    /**
     * Ranking writes and reads this inline, so any field added here shifts everything Ranking
     * parcels after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeInt(votes)
        parcel.writeInt(exposure)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TotalRanking> {
        override fun createFromParcel(parcel: Parcel): TotalRanking =
            TotalRanking(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<TotalRanking?> = arrayOfNulls(size)
    }
}
