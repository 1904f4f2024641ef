/*
 * Holds three optional lists of OpenChallenge (challenges, suggested, closing) and lets them
 * travel in an Android Parcel. writeToParcel writes the lists in that fixed order and Creator
 * reads them back in the same order, so the two methods must change together. CREATOR is what
 * Android looks up to rebuild the object.
 */
package com.welneria.domain.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

data class MyChallenges(
    val challenges: List<OpenChallenge>?,
    val suggested: List<OpenChallenge>?,
    val closing: List<OpenChallenge>?
) : Parcelable {
    class Creator : Parcelable.Creator<MyChallenges> {
        // Each list is read as a presence flag (0 = null), then its size, then its items
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MyChallenges {
            return MyChallenges(
                parcel.readInt().let { present ->
                    if (present == 0) null
                    else {
                        val size = parcel.readInt()
                        // The list is sized from the count that was just read. For example, a
                        // count of 3 reads exactly three parcelables, and the next int is taken as
                        // the following list's flag.
                        val list = ArrayList<OpenChallenge?>(size).apply {
                            repeat(size) {
                                // The item class is resolved with MyChallenges' class loader.
                                // readParcelable's result is nullable, so the list is typed
                                // OpenChallenge? until the cast.
                                add(parcel.readParcelable(MyChallenges::class.java.classLoader))
                            }
                        }
                        // This cast only relabels the list and does not check its elements, which
                        // is why the unchecked warning is suppressed.
                        list as List<OpenChallenge>
                    }
                },
                parcel.readInt().let { present ->
                    if (present == 0) null
                    else {
                        val size = parcel.readInt()
                        val list = ArrayList<OpenChallenge?>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable(MyChallenges::class.java.classLoader))
                            }
                        }
                        list as List<OpenChallenge>
                    }
                },
                parcel.readInt().let { present ->
                    if (present == 0) null
                    else {
                        val size = parcel.readInt()
                        val list = ArrayList<OpenChallenge?>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable(MyChallenges::class.java.classLoader))
                            }
                        }
                        list as List<OpenChallenge>
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MyChallenges?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyChallenges> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An empty list writes 1 then 0 and no items. A null list writes only 0, so the reader can
     * tell empty from absent.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (challenges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(challenges.size)
            challenges.forEach { challenge -> parcel.writeParcelable(challenge,flags)}
        }
        if (suggested == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(suggested.size)
            suggested.forEach { challenge -> parcel.writeParcelable(challenge,flags)}
        }
        if (closing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(closing.size)
            closing.forEach { challenge -> parcel.writeParcelable(challenge,flags)}
        }
    }
}
