/*
 * Holds a shield's expiry and start time as two longs and moves them through a parcel in a fixed
 * order.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable

data class BattleRankingItemShield(
    val expire: Long,
    val startTime: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(expire)
        parcel.writeLong(startTime)
    }

    companion object CREATOR : Parcelable.Creator<BattleRankingItemShield> {
        /**
         * Kotlin evaluates arguments left to right, so the first long read becomes expire and the
         * second becomes startTime.
         */
        override fun createFromParcel(parcel: Parcel): BattleRankingItemShield = BattleRankingItemShield(
            parcel.readLong(), parcel.readLong()
        )

        override fun newArray(size: Int): Array<BattleRankingItemShield?> {
            return arrayOfNulls(size)
        }
    }

}
