/*
 * Holds PNG and SVG URLs for an icon and parcels them as two strings, PNG first.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Icon(
    val pngUrl: String,
    val svgUrl: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pngUrl)
        parcel.writeString(svgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            // Both reads are cast to non-null String, so a null in either slot throws instead of
            // producing an Icon.
            return Icon(parcel.readString() as String, parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
