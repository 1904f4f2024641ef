/*
 * Wraps a single charging countdown value and writes it to a Parcel as one long.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable

data class BattleCoolDown(
    var chargingTimeLeft: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(chargingTimeLeft)
    }

    class BattleCoolDownCreator : Parcelable.Creator<BattleCoolDown> {
        override fun createFromParcel(parcel: Parcel): BattleCoolDown = BattleCoolDown(parcel.readLong())

        override fun newArray(size: Int): Array<BattleCoolDown?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = BattleCoolDownCreator()
    }
}
