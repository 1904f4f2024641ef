/*
 * Parcels three optional member lists, drop, promote and stay, in that fixed order. Each list is
 * written as a presence flag, then a size, then each member through writeParcelable, which puts
 * the member's class name before its fields. On reading, that name is resolved through
 * MembersBuckets' class loader to pick the matching CREATOR. The three blocks repeat one pattern,
 * so a change to one list's layout has to be made in both the reader and the writer.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable

data class MembersBuckets(
    val drop: List<LeagueMember>?,
    val promote: List<LeagueMember>?,
    val stay: List<LeagueMember>?
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MembersBuckets> {
            override fun createFromParcel(parcel: Parcel) = MembersBuckets(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<LeagueMember>(size).apply {
                        // The !! relies on each stored member being non-null, which writeToParcel
                        // keeps because the lists hold non-null LeagueMember elements.
                        repeat(size) { add(parcel.readParcelable<LeagueMember>(MembersBuckets::class.java.classLoader)!!) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<LeagueMember>(size).apply {
                        repeat(size) { add(parcel.readParcelable<LeagueMember>(MembersBuckets::class.java.classLoader)!!) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<LeagueMember>(size).apply {
                        repeat(size) { add(parcel.readParcelable<LeagueMember>(MembersBuckets::class.java.classLoader)!!) }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<MembersBuckets?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (drop == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(drop.size)
            // Typing the loop variable as Parcelable only widens its static type, and
            // writeParcelable still records each member's runtime class.
            for (item: Parcelable in drop) dest.writeParcelable(item, flags)
        }
        if (promote == null) dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeInt(promote.size)
            for (item: Parcelable in promote) dest.writeParcelable(item, flags)
        }
        if (stay == null) dest.writeInt(0)  else{
            dest.writeInt(1)
            dest.writeInt(stay.size)
            for (item: Parcelable in stay) dest.writeParcelable(item, flags)
        }
    }
}
