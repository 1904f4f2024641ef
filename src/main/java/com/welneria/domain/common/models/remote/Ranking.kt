/*
 * Parcels a ranking as its total, written inline, followed by the entry count and then each entry
 * in list order.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Ranking(
    val total: TotalRanking,
    val entries: List<Entry>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        total.writeToParcel(parcel, flags)
        parcel.writeInt(entries.size)
        entries.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Ranking> {
        /**
         * Example: two entries write the total, then 2, then both entries; List(2) then calls
         * Entry.createFromParcel twice.
         */
        override fun createFromParcel(parcel: Parcel): Ranking = Ranking(
            TotalRanking.createFromParcel(parcel),
            List(parcel.readInt()) { Entry.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<Ranking?> = arrayOfNulls(size)
    }
}
