/*
 * Wraps the list of leagues and makes it Parcelable. It writes the list size, then each League's
 * own parcel contents, and reads them back in that order.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.app.gsv2.ui.common.models.League

data class LeagueConfigData(
    val leagues: List<League>
) : Parcelable {
    /**
     * Reads the size first, then that many League records; for example, a size of 3 consumes three
     * records, and a size of 0 gives an empty, non-null list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<League>(size).apply {
                repeat(size) {
                    add(League.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(leagues.size)
        leagues.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeagueConfigData> {
        override fun createFromParcel(parcel: Parcel): LeagueConfigData {
            return LeagueConfigData(parcel)
        }

        override fun newArray(size: Int): Array<LeagueConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
