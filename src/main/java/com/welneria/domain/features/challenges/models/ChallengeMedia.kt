/*
 * Carries one challenge media entry across a Parcel. Each nullable field is written behind an int
 * flag, so the reader knows whether a value follows.
 */
package com.welneria.domain.features.challenges.models

import com.welneria.app.types.MediaType
import android.os.Parcel
import android.os.Parcelable

data class ChallengeMedia(
    val type: MediaType?,
    val challengeMediaData: ChallengeMediaData?,
    val itemOrder: Int?
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. Each field begins with a
     * flag: 0 means null, and any other value means the payload follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else MediaType.valueOf(parcel.readString()!!) },
        parcel.readInt().let { if (it == 0) null else ChallengeMediaData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type.let { if (it == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } }
        challengeMediaData.let { if (it == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested data is written inline rather than through writeParcelable, so no class
            // name is stored. The reader must therefore call ChallengeMediaData.CREATOR directly.
            it.writeToParcel(parcel, flags)
        } }
        itemOrder.let { if (it == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, itemOrder 3 is written as the ints 1, 3, while a null itemOrder is the
            // single int 0.
            parcel.writeInt(it)
        } }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChallengeMedia> {
        override fun createFromParcel(parcel: Parcel): ChallengeMedia {
            return ChallengeMedia(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeMedia?> {
            return arrayOfNulls(size)
        }
    }
}
