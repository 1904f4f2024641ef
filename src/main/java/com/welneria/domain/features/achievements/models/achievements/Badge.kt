/*
 * Parcels a badge as its single nullable asset string; a null value survives the round trip
 * through writeString and readString.
 */
package com.welneria.domain.features.achievements.models.achievements

import android.os.Parcel
import android.os.Parcelable

data class Badge(
    val assetValue: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge = Badge(parcel.readString())

        override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
    }
}
