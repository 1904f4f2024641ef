/*
 * Bundles a ranking total, a list of ranking entries and an integer index so they can pass through
 * an Android Parcel. writeToParcel writes the total, the entry count, each entry and then the
 * index. createFromParcel must read in exactly that order, or later fields would be misread.
 */
package com.welneria.domain.features.teams.models.remote

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.challenges.models.RankingTotal

data class RankData (
    val total: RankingTotal,
    val entries: List<RankingEntry>,
    val index: Int
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(total, flags)
        parcel.writeInt(entries.size)
        entries.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankData> {
        override fun createFromParcel(parcel: Parcel): RankData {
            // Both readParcelable calls pass this class's class loader, which is used to
            // instantiate RankingTotal and RankingEntry.
            val total = parcel.readParcelable<RankingTotal>(RankData::class.java.classLoader)!!
            val size = parcel.readInt()
            val entries = ArrayList<RankingEntry>(size)
            for (i in 0 until size) {
                entries.add(parcel.readParcelable<RankingEntry>(RankData::class.java.classLoader)!!)
            }
            // The index is read last because it was written after the entries. With two entries,
            // the read order is total, 2, entry, entry, index.
            val index = parcel.readInt()
            return RankData(total, entries, index)
        }

        override fun newArray(size: Int): Array<RankData?> {
            return arrayOfNulls(size)
        }
    }

}
