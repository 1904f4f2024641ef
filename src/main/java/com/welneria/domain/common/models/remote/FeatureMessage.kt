/*
 * Represents a member message with an optional id, date, chest and data payload, plus mutable
 * claimed and watched flags, and serializes it to an Android Parcel. Each nullable Long or nested
 * Parcelable is preceded by a 0/1 presence int, so the reader knows whether to consume a value.
 * Strings carry their own null marker.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class FeatureMessage(
    val id: Long?,
    val memberId: String?,
    val type: String?,
    val date: Long?,
    val chest: MessageChest?,
    val data: MessageData?,
    var claimed: Boolean,
    var watched: Boolean
) : Parcelable {
    /**
     * Write order is id, memberId, type, date, chest, data, claimed, watched. createFromParcel
     * reads in exactly this order, and any mismatch shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(memberId)
        parcel.writeString(type)
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(date)
        }
        if (chest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chest.writeToParcel(parcel, flags)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // claimed and watched are var, so the values written are whatever they hold at the moment
        // of parceling.
        parcel.writeInt(if (claimed) 1 else 0)
        parcel.writeInt(if (watched) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureMessage> {
        override fun createFromParcel(parcel: Parcel): FeatureMessage {
            return FeatureMessage(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else MessageChest.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MessageData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeatureMessage?> {
            return arrayOfNulls(size)
        }
    }
}
