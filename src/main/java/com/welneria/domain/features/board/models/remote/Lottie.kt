/*
 * Holds three strings and parcels them in declaration order, with a no-argument constructor for a
 * default instance.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Lottie(
    val presentAppear: String,
    val presentClose: String,
    val presentGrowOpen: String
) : Parcelable {
    constructor() : this("", "", "")

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Lottie> {
            // The fields are non-null, so writeToParcel never writes a null string, and each !!
            // holds for parcels it produced, provided the read order matches the write order.
            override fun createFromParcel(parcel: Parcel) =
                Lottie(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Lottie?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(presentAppear)
        dest.writeString(presentClose)
        dest.writeString(presentGrowOpen)
    }
}
