/*
 * Carries one ranking snapshot (a total, a list of entries and an index) across Android Parcels
 * with hand-written serialization. writeToParcel writes the total, then the entry count, then each
 * entry, then the index. CREATOR.createFromParcel reads them back in exactly that order, so a
 * field added to one side must be added at the same position in the other.
 */
package com.welneria.data.features.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.data.features.challenges.models.RankingEntryResponse
import com.welneria.data.features.challenges.models.RankingTotalResponse

data class RankDataResponse(
    val total: RankingTotalResponse,
    val entries: List<RankingEntryResponse>,
    val index: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(total, flags)
        // The count lets createFromParcel know how many entries to read. For example, three
        // entries are written as 3 followed by three parcelables.
        parcel.writeInt(entries.size)
        for (entry in entries) {
            parcel.writeParcelable(entry, flags)
        }
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankDataResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RankDataResponse {
            val classLoader = RankDataResponse::class.java.classLoader
            // The `!!` throws if the parcel holds a null at the total's position.
            val total = parcel.readParcelable<RankingTotalResponse>(classLoader)!!
            // Entries are written one by one with writeParcelable, preceded by their count
            val size = parcel.readInt()
            // The list is typed as nullable because readParcelable returns a nullable value. The
            // cast on return passes it on as the non-null list the constructor expects.
            val entries = ArrayList<RankingEntryResponse?>(size)
            repeat(size) {
                entries.add(parcel.readParcelable(classLoader))
            }
            // The index is read last because it was written after the entries.
            val index = parcel.readInt()
            return RankDataResponse(total, entries as List<RankingEntryResponse>, index)
        }

        override fun newArray(size: Int): Array<RankDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
