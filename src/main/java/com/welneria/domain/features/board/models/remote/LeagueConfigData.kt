/*
 * Carries a list of leagues across an Android Parcel by writing the count and then each league's
 * own fields, so createFromParcel can rebuild the list in the same order. Reading must mirror
 * writeToParcel step for step, since the parcel stores no field names.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable

data class LeagueConfigData(
    val leagues: List<League>
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LeagueConfigData> {
            override fun createFromParcel(parcel: Parcel): LeagueConfigData {
                // Size first, then each league written without a null flag
                val size = parcel.readInt()
                val leagues = ArrayList<League>(size)
                repeat(size) { leagues.add(League.CREATOR.createFromParcel(parcel)) }
                return LeagueConfigData(leagues)
            }

            override fun newArray(size: Int) = arrayOfNulls<LeagueConfigData?>(size)
        }
    }
    
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(leagues.size)
        // A zero-size list writes only the count 0, which reads back as an empty list rather than
        // null.
        for (league in leagues) league.writeToParcel(dest, flags)
    }
}
