/*
 * Holds an id string and a member id string, with a no-argument constructor that fills both with
 * empty strings. Parcel support writes id, then memberId.
 */
package com.welneria.domain.features.board.models

import android.os.Parcel
import android.os.Parcelable

data class IntroImage(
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

    companion object CREATOR : Parcelable.Creator<IntroImage> {
        override fun createFromParcel(parcel: Parcel): IntroImage {
            return IntroImage(parcel)
        }

        override fun newArray(size: Int): Array<IntroImage?> {
            return arrayOfNulls(size)
        }
    }
}
