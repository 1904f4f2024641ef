/*
 * Parcels an optional league and an optional season. A null field writes a single 0 and nothing
 * else, so the reader never looks for a body that is not there.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable

data class BoardConfig (
    val league: League?,
    val season: Season?
):Parcelable{
    // Nullable values are preceded by a 0/1 presence marker.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else League.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Season.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * The write order must mirror the constructor, which reads both markers in this sequence:
     * league marker and body first, then season marker and body.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (league == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            league.writeToParcel(parcel, flags)
        }
        // For example, a present league with a null season writes 1, then the league fields, then
        // 0. The reader sees 0 for season and leaves it null.
        if (season == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            season.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoardConfig> {
        override fun createFromParcel(parcel: Parcel): BoardConfig {
            return BoardConfig(parcel)
        }

        override fun newArray(size: Int): Array<BoardConfig?> {
            return arrayOfNulls(size)
        }
    }
}
