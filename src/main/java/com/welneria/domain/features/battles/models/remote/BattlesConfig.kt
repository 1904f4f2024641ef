/*
 * Collects the battle settings, namely a FAQ string, a store package id, the nested sound
 * configuration, a pull interval in seconds and a one-on-one voting speed in milliseconds, and
 * parcels them field by field.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable

data class BattlesConfig(
    val batteryFaq: String,
    val batteryRechargeStorePackageId: Int,
    val battlesSounds: BattleSounds,
    val pullIntervalSeconds: Int,
    val oneOnOneVotingSpeedInMilliseconds: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(batteryFaq)
        parcel.writeInt(batteryRechargeStorePackageId)
        // The sounds block is written inline between the two ints, so the reader must parse all of
        // it before reading pullIntervalSeconds.
        battlesSounds.writeToParcel(parcel, flags)
        parcel.writeInt(pullIntervalSeconds)
        parcel.writeLong(oneOnOneVotingSpeedInMilliseconds)
    }

    companion object CREATOR : Parcelable.Creator<BattlesConfig> {
        override fun createFromParcel(parcel: Parcel): BattlesConfig = BattlesConfig(
            parcel.readString()!!,
            parcel.readInt(),
            BattleSounds.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<BattlesConfig?> {
            return arrayOfNulls(size)
        }
    }
}
