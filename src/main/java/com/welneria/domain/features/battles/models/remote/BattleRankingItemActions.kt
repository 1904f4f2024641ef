/*
 * Bundles a shield record and a freeze record into one parcelable value, flattening both into the
 * same parcel with no header or separator between them.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable

data class BattleRankingItemActions(
    val shield: BattleRankingItemShield,
    val freeze: BattleRankingItemFreeze
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Shield goes first, and createFromParcel reads it first too; swapping either side alone
        // misreads the longs.
        shield.writeToParcel(parcel, flags)
        freeze.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BattleRankingItemActions> {
        override fun createFromParcel(parcel: Parcel): BattleRankingItemActions = BattleRankingItemActions(
            BattleRankingItemShield.CREATOR.createFromParcel(parcel),
            BattleRankingItemFreeze.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BattleRankingItemActions?> {
            return arrayOfNulls(size)
        }
    }
}
