/*
 * Holds members split into drop, promote and stay lists and makes them Parcelable by hand.
 * writeToParcel writes the three lists in that fixed order, and CREATOR.createFromParcel reads
 * them back in the same order, so the two sides must change together. A null list and an empty
 * list stay distinct: null writes only a 0 flag, while an empty list writes 1 and then size 0.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.app.gsv2.ui.common.models.Member

data class MembersBuckets(
        val drop: List<Member>?,
        val promote: List<Member>?,
        val stay: List<Member>?
): Parcelable {

    // Each list is written as a presence flag, then its size and its items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (drop != null) {
            parcel.writeInt(1)
            parcel.writeInt(drop.size)
            for (member in drop) {
                parcel.writeParcelable(member, flags)
            }
        } else {
            // A null list writes only the 0 flag and no size, so the reader must not read a size
            // after a 0 flag.
            parcel.writeInt(0)
        }
        if (promote != null) {
            parcel.writeInt(1)
            parcel.writeInt(promote.size)
            for (member in promote) {
                parcel.writeParcelable(member, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (stay != null) {
            parcel.writeInt(1)
            parcel.writeInt(stay.size)
            for (member in stay) {
                parcel.writeParcelable(member, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MembersBuckets> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MembersBuckets {
            var drop: ArrayList<Member?>? = null
            // The drop flag is read first because writeToParcel wrote drop first; reading the
            // lists out of that order would shift every later int.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                drop = ArrayList(size)
                // Counts down from the stored size, so size 0 gives an empty list and size 2 reads
                // exactly two members.
                while (size != 0) {
                    drop.add(parcel.readParcelable<Member>(MembersBuckets::class.java.classLoader))
                    size--
                }
            }
            var promote: ArrayList<Member?>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                promote = ArrayList(size)
                while (size != 0) {
                    promote.add(parcel.readParcelable<Member>(MembersBuckets::class.java.classLoader))
                    size--
                }
            }
            var stay: ArrayList<Member?>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                stay = ArrayList(size)
                while (size != 0) {
                    stay.add(parcel.readParcelable<Member>(MembersBuckets::class.java.classLoader))
                    size--
                }
            }
            return MembersBuckets(drop as List<Member>?, promote as List<Member>?, stay as List<Member>?)
        }

        override fun newArray(size: Int): Array<MembersBuckets?> {
            return arrayOfNulls(size)
        }
    }
}
