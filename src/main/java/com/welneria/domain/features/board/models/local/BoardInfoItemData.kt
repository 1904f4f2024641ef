/*
 * Carries a league state, an optional title and an optional badge list across an Android Parcel.
 * Fields are written in declaration order and read back in that same order by the secondary
 * constructor.
 */
package com.welneria.domain.features.board.models.local

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.teams.models.remote.LeaguesStates

class BoardInfoItemData (
    val leagueState: LeaguesStates,
    val title: String?,
    val badges: MutableList<String>?
):Parcelable{
    constructor(parcel: Parcel) : this(
       LeaguesStates.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum travels as its name, and the constructor's valueOf throws if that name matches
        // no LeaguesStates constant. The !! on read assumes the name was never written as null.
        parcel.writeString(leagueState.name)
        parcel.writeString(title)
        parcel.writeStringList(badges)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoardInfoItemData> {
        override fun createFromParcel(parcel: Parcel): BoardInfoItemData {
            return BoardInfoItemData(parcel)
        }

        override fun newArray(size: Int): Array<BoardInfoItemData?> {
            return arrayOfNulls(size)
        }
    }
}
