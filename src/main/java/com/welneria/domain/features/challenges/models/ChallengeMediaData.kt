/*
 * Holds a media id and a member id for Parcel transport. Both strings are written and read in the
 * same order, and a null string is carried by Parcel itself.
 */
package com.welneria.domain.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

data class ChallengeMediaData(
    val id: String?,
    val memberId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes no presence flag of its own. ChallengeMedia adds one around this when nesting it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(memberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChallengeMediaData> {
        override fun createFromParcel(parcel: Parcel): ChallengeMediaData {
            return ChallengeMediaData(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeMediaData?> {
            return arrayOfNulls(size)
        }
    }
}
