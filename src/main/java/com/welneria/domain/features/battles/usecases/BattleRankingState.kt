/*
 * Keeps battle rankings keyed by member id and flattens the map into a Parcel as a count followed
 * by key and ranking pairs. The Parcel constructor starts from an empty map and reads that many
 * pairs back in the same order writeToParcel emits them.
 */
package com.welneria.domain.features.battles.usecases

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.battles.models.remote.BattleRanking

data class BattleRankingState(val battlesRankingMap: MutableMap<String, BattleRanking> = mutableMapOf()) : Parcelable
{
    constructor(parcel: Parcel) : this(mutableMapOf())
    {
        val mapSize = parcel.readInt()

        for (i in 0 until mapSize)
        {
            val memberId = parcel.readString()
            val battleRanking = BattleRanking.CREATOR.createFromParcel(parcel)
            // The cast lets a null key from readString go into the map without a check.
            @Suppress("UNCHECKED_CAST")
            (battlesRankingMap as MutableMap<String?, BattleRanking>)[memberId] = battleRanking
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // The size goes first so the reader knows how many pairs follow; an empty map writes just
        // 0.
        parcel.writeInt(battlesRankingMap.size)
        for ((key, value) in battlesRankingMap)
        {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BattleRankingState>
    {
        override fun createFromParcel(parcel: Parcel): BattleRankingState
        {
            return BattleRankingState(parcel)
        }

        override fun newArray(size: Int): Array<BattleRankingState?>
        {
            return arrayOfNulls(size)
        }
    }
}
