/*
 * Carries an icon's two optional image URLs and lets Android's Parcel mechanism write and rebuild
 * it. writeToParcel and createFromParcel must handle the strings in the same order, PNG then SVG,
 * and null URLs survive the round trip.
 */
package com.welneria.domain.common.models

import android.os.Parcel
import android.os.Parcelable

data class Icon(val pngUrl: String?, val svgUrl: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pngUrl)
        parcel.writeString(svgUrl)
    }


    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            val pngUrl= parcel.readString()
            val svgUrl = parcel.readString()
            return Icon(pngUrl, svgUrl)
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
