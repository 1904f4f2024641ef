/*
 * Carries a single expiry value for a freeze as a parcelable, stored as one long in the parcel.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable

data class BattleRankingItemFreeze(
    val expire: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Exactly one long is written, and the enclosing object reads its next field right after
        // it.
        parcel.writeLong(expire)
    }

    companion object CREATOR : Parcelable.Creator<BattleRankingItemFreeze> {
        override fun createFromParcel(parcel: Parcel): BattleRankingItemFreeze = BattleRankingItemFreeze(
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<BattleRankingItemFreeze?> {
            return arrayOfNulls(size)
        }
    }
}
