/*
 * Wraps a newness flag and an optional list of completed challenges for Parcel transport. The list
 * is encoded as a presence flag, then a count, then each entry through writeParcelable. The
 * constructor reads back the same sequence in the same order.
 */
package com.welneria.domain.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

data class CompletedChallenges(
    val isNew: Boolean,
    val completed: List<OpenChallenge>?
) : Parcelable {
    /**
     * The Boolean is stored as an int, and any non-zero value reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        (parcel.readInt().let {
            // Entries are added as read, null ones included
            if (it == 0) null else mutableListOf<OpenChallenge?>().apply {
                // The count written ahead of the entries decides how many reads happen. For
                // example, a two-item list is stored as 1, 2, item, item.
                repeat(parcel.readInt()) {
                    // Uses this class's loader to resolve the class named in the parcel for each
                    // entry.
                    add(parcel.readParcelable(CompletedChallenges::class.java.classLoader))
                }
            } as List<OpenChallenge>
        })
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isNew) 1 else 0)
        completed.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size must come before the entries, because the reader loops on it.
                parcel.writeInt(it.size)
                it.forEach { item ->
                    parcel.writeParcelable(item, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompletedChallenges> {
        override fun createFromParcel(parcel: Parcel): CompletedChallenges {
            return CompletedChallenges(parcel)
        }

        override fun newArray(size: Int): Array<CompletedChallenges?> {
            return arrayOfNulls(size)
        }
    }
}
