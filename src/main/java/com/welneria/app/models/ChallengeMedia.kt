/*
 * Carries one media item of a challenge, filled from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable. Each nullable field is written as a 1 or 0
 * presence flag, followed by its value only when present, and the Parcel constructor reads them
 * back in the same order.
 */
package com.welneria.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.app.types.MediaType

data class ChallengeMedia(
    @SerializedName("type") val type: MediaType?,
    @SerializedName("data") val challengeMediaData: ChallengeMediaData?,
    @SerializedName("item_order") val itemOrder: Int?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field by field: a flag of 0 means null and skips the value,
     * while a non-null type writes 1 and then its name, which valueOf restores.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { MediaType.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.run { ChallengeMediaData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        } else {
            parcel.writeInt(0)
        }
        if (challengeMediaData != null) {
            parcel.writeInt(1)
            challengeMediaData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (itemOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(itemOrder)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChallengeMedia> {
        override fun createFromParcel(parcel: Parcel): ChallengeMedia {
            return ChallengeMedia(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeMedia?> {
            return arrayOfNulls(size)
        }
    }
}
