/*
 * Holds one ranking entry (image, vote count, member and available actions) and writes it to a
 * Parcel in that order. Nested models write inline with no type tag, so createFromParcel calls
 * each model's CREATOR directly in the same sequence.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.common.models.remote.ImageByIdAndMembId
import com.welneria.domain.common.models.remote.Member

data class BattleRanking(
    val image: ImageByIdAndMembId,
    val votes: Int,
    val member: Member,
    val actions: BattleRankingItemActions,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Any change to this order must be matched in BattleRankingCreator, because the Parcel holds
     * no field names and a mismatch misreads every value that follows.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        image.writeToParcel(parcel, flags)
        parcel.writeInt(votes)
        member.writeToParcel(parcel, flags)
        actions.writeToParcel(parcel, flags)
    }

    class BattleRankingCreator : Parcelable.Creator<BattleRanking> {
        override fun createFromParcel(parcel: Parcel): BattleRanking =
            BattleRanking(
                ImageByIdAndMembId.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Member.CREATOR.createFromParcel(parcel),
                BattleRankingItemActions.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<BattleRanking?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = BattleRankingCreator()
    }
}
