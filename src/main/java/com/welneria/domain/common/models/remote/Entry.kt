/*
 * Describes one photo entry with its vote count and its boost and pick flags. The nested
 * ImageByIdAndMembId is parceled first, followed by four ints.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Entry(
    val photo: ImageByIdAndMembId,
    val boosted: Boolean,
    val boosting: Boolean,
    val votes: Int,
    val guruPick: Boolean

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        photo.writeToParcel(parcel, flags)
        // Booleans are stored as ints, 1 for true and 0 for false. Reading treats any nonzero
        // value as true.
        parcel.writeInt(if (boosted) 1 else 0)
        parcel.writeInt(if (boosting) 1 else 0)
        parcel.writeInt(votes)
        parcel.writeInt(if (guruPick) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Entry> {
        override fun createFromParcel(parcel: Parcel): Entry {
            // Arguments are evaluated left to right, matching the write order: photo, boosted,
            // boosting, votes, guruPick.
            return Entry(ImageByIdAndMembId.CREATOR.createFromParcel(parcel),parcel.readInt() != 0,parcel.readInt() != 0,parcel.readInt(),parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Entry?> {
            return arrayOfNulls(size)
        }
    }
}
