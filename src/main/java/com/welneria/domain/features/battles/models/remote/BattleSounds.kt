/*
 * Pairs the battle sound list with an integer version, parcelling the list's strings first and
 * then the version.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable

data class BattleSounds(
    val battleSoundsList: BattleSoundsList,
    val version: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        battleSoundsList.writeToParcel(parcel, flags)
        // The version follows every list string, so it is read only after the nested list has been
        // consumed.
        parcel.writeInt(version)
    }

    companion object CREATOR : Parcelable.Creator<BattleSounds> {
        override fun createFromParcel(parcel: Parcel): BattleSounds = BattleSounds(
            BattleSoundsList.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<BattleSounds?> {
            return arrayOfNulls(size)
        }
    }
}
