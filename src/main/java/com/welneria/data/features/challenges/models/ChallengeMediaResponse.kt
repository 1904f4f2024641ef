/*
 * Describes one challenge media entry, with its type, nested data and order, read from JSON and
 * parcelled by hand. Each nullable field is written as an int flag, 0 for null and 1 for present,
 * followed by its value only when present. The constructor reads the same flags in the same order.
 */
package com.welneria.data.features.challenges.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.app.types.MediaType

data class ChallengeMediaResponse(
    @SerializedName("type")
    val type: MediaType?,
    @SerializedName("data")
    val challengeMediaData: ChallengeMediaDataResponse?,
    @SerializedName("item_order")
    val itemOrder: Int?
) : Parcelable {
    /**
     * For example, a null type, present data and order 3 write 0, 1, id, memberId, 1, 3. The
     * nested data is read through its own constructor, so its layout must match.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MediaType.valueOf(parcel.readString()!!), // type
        if (parcel.readInt() == 0) null else ChallengeMediaDataResponse(parcel), // challengeMediaData
        if (parcel.readInt() == 0) null else parcel.readInt() // itemOrder
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type is stored by name, so on reading, valueOf must find a constant with that
            // exact name.
            parcel.writeString(type.name)
        }
        if (challengeMediaData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields are written inline with no class header, which matches the direct
            // constructor call on read.
            challengeMediaData.writeToParcel(parcel, flags)
        }
        if (itemOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemOrder)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChallengeMediaResponse> {
        override fun createFromParcel(parcel: Parcel): ChallengeMediaResponse {
            return ChallengeMediaResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeMediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
