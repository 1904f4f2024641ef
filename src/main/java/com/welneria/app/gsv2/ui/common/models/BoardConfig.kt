/*
 * Moves an optional League and Season through a Parcel. Each field is written as an int presence
 * flag, 1 or 0, and the object's own parcel data follows only after a 1. createFromParcel must
 * read league before season, just as writeToParcel writes them, or each flag is read from the
 * wrong bytes.
 */
package com.welneria.app.gsv2.ui.common.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BoardConfig(
    val league: League?,
    val season: Season?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (league != null) {
            parcel.writeInt(1)
            league.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (season != null) {
            parcel.writeInt(1)
            season.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<BoardConfig> {
        /**
         * Any nonzero flag counts as present, and a 0 flag yields null without reading more bytes
         * for that field.
         */
        override fun createFromParcel(parcel: Parcel): BoardConfig {
            return BoardConfig(
                if (parcel.readInt() != 0) League.CREATOR.createFromParcel(parcel) as League else null,
                if (parcel.readInt() != 0) parcelableCreator<Season>().createFromParcel(parcel) else null
            )
        }
        override fun newArray(size: Int): Array<BoardConfig?> {
            return arrayOfNulls(size)
        }
    }
}
