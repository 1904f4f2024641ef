/*
 * Carries two optional challenge lists, open and upcoming, across a Parcel. Both lists use the
 * same layout: a presence flag, a count, then each entry through writeParcelable. The constructor
 * must read open before upcoming, mirroring writeToParcel, because swapping either side would
 * shift every later read. Unlike the other models here, this is a plain class, so it has no
 * generated equals, hashCode or copy.
 */
package com.welneria.domain.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

class DiscoverChallenges(val open: List<OpenChallenge>?, val upcoming: List<OpenChallenge>?) : Parcelable {
    constructor(parcel: Parcel) : this(
        (parcel.readInt().let {
            // Entries are added as read, null ones included
            if (it == 0) null else mutableListOf<OpenChallenge?>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable(DiscoverChallenges::class.java.classLoader))
                }
            } as List<OpenChallenge>
        } ),
        (parcel.readInt().let {
            if (it == 0) null else mutableListOf<OpenChallenge?>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable(DiscoverChallenges::class.java.classLoader))
                }
            } as List<OpenChallenge>
        } )
    )

    /**
     * For example, when open is null and upcoming holds one item, the parcel contains 0, 1, 1,
     * item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        open.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item ->
                    parcel.writeParcelable(item, flags)
                }
            }
        }
        // Must stay after the open block to match the constructor's read order.
        upcoming.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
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

    companion object CREATOR : Parcelable.Creator<DiscoverChallenges> {
        override fun createFromParcel(parcel: Parcel): DiscoverChallenges {
            return DiscoverChallenges(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverChallenges?> {
            return arrayOfNulls(size)
        }
    }
}
