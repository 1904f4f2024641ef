/*
 * Wraps a list of Photo objects so the whole list can be passed through an Android Parcel.
 * writeToParcel writes a count and then each photo, and CREATOR reads them back in that same
 * order.
 */
package com.welneria.domain.features.photo.models

import android.os.Parcel
import android.os.Parcelable

data class Photos (

    val items: List<Photo>

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count written first tells createFromParcel how many photos to read back.
        parcel.writeInt(items.size)
        items.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photos> {
        override fun createFromParcel(parcel: Parcel): Photos {
            val size = parcel.readInt()
            val items = ArrayList<Photo>(size)
            for (i in 0 until size) {
                items.add(parcel.readParcelable<Photo>(Photos::class.java.classLoader)!!)
            }
            return Photos(items)
        }

        override fun newArray(size: Int): Array<Photos?> {
            return arrayOfNulls(size)
        }
    }

}
