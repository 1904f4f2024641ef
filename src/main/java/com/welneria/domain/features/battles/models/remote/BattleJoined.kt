/*
 * Extends Battle with a cover, title, close time, member, status, welcome message and two session
 * limits, and writes them to a Parcel in a fixed order. id is overridden so the base constructor
 * receives the same value. writeToParcel replaces the base layout entirely instead of calling
 * super, and writes id first. The companion's CREATOR is the one the framework uses for
 * BattleJoined, and it reads back in exactly this order.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable
import app.battle.state.BattleStatus
import com.welneria.domain.common.models.remote.ImageByIdAndMembId
import com.welneria.domain.common.models.remote.Member

data class BattleJoined(
    override val id: Long,
    val cover: ImageByIdAndMembId,
    val title: String,
    val closeTime: Long,
    val member: Member,
    val statusTypes: BattleStatus,
    val welcomeMessage: String,
    val maxVotesPerVotingSession: Int,
    val maxExposureToStartVotingSession: Int,
) : Battle(id) {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(id)
        cover.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeLong(closeTime)
        member.writeToParcel(parcel, flags)
        // The status travels by its name, and enumValueOf throws when reading if the name is not a
        // BattleStatus constant.
        parcel.writeString(statusTypes.name)
        parcel.writeString(welcomeMessage)
        // The two ints are read back positionally, so swapping these writes would silently swap
        // maxVotesPerVotingSession and maxExposureToStartVotingSession.
        parcel.writeInt(maxVotesPerVotingSession)
        parcel.writeInt(maxExposureToStartVotingSession)
    }

    class BattleJoinedCreator : Parcelable.Creator<BattleJoined> {
        override fun createFromParcel(parcel: Parcel): BattleJoined =
            BattleJoined(
                parcel.readLong(),
                ImageByIdAndMembId.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readLong(),
                Member.CREATOR.createFromParcel(parcel),
                enumValueOf<BattleStatus>(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )

        override fun newArray(size: Int): Array<BattleJoined?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = BattleJoinedCreator()
    }
}
