/*
 * Holds one battle ranking row together with its display state, and writes it to and reads it from
 * an Android Parcel. A Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel
 * must visit the fields in exactly the same order. Nested models write themselves inline.
 * itemState goes through writeParcelable so that its concrete subclass is recorded.
 */
package com.welneria.domain.features.battles.models.local

import android.os.Parcel
import android.os.Parcelable
import app.battle.ui.ItemUsageState
import com.welneria.domain.common.models.remote.ImageByIdAndMembId
import com.welneria.domain.common.models.remote.Member
import com.welneria.domain.features.battles.models.remote.BattleRankingItemActions

data class BattleRankingUI(
    val image: ImageByIdAndMembId,
    val votes: Int,
    val member: Member,
    val ranking: Int,
    val rankingDescription: String,
    val isMe: Boolean,
    val turboState: ItemUsageState,
    val actions: BattleRankingItemActions,
    val itemState: ItemState,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Nested models are written inline with no type tag or null marker, so the reader must
        // call the matching CREATOR directly at this same position.
        image.writeToParcel(parcel, flags)
        parcel.writeInt(votes)
        member.writeToParcel(parcel, flags)
        parcel.writeInt(ranking)
        parcel.writeString(rankingDescription)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isMe) 1 else 0)
        // The enum travels by its name, and createFromParcel rebuilds it with enumValueOf, which
        // throws if the name is not an ItemUsageState constant.
        parcel.writeString(turboState.name)
        actions.writeToParcel(parcel, flags)
        // writeParcelable writes the runtime class name before the body, which lets readParcelable
        // find the right ItemState subtype and that subtype's CREATOR.
        parcel.writeParcelable(itemState, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BattleRankingUI> {
        override fun createFromParcel(parcel: Parcel): BattleRankingUI =
            BattleRankingUI(
                ImageByIdAndMembId.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Member.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                enumValueOf<ItemUsageState>(parcel.readString()!!),
                BattleRankingItemActions.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(BattleRankingUI::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<BattleRankingUI?> = arrayOfNulls(size)
    }
}
