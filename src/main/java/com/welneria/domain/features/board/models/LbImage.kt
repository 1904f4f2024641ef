/*
 * Holds an id and a member id string, and the no-argument constructor sets both to empty strings.
 * Parcel support writes id, then memberId, and reads them back in that order.
 */
package com.welneria.domain.features.board.models

import android.os.Parcel
import android.os.Parcelable

data class LbImage(
    val id: String,
    val memberId: String
) : Parcelable {
    constructor() : this("", "")

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(memberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LbImage> {
        override fun createFromParcel(parcel: Parcel): LbImage {
            return LbImage(parcel)
        }

        override fun newArray(size: Int): Array<LbImage?> {
            return arrayOfNulls(size)
        }
    }
}
