/*
 * Holds PNG and SVG URLs for an icon, taken from the JSON keys png_url and svg_url. The Parcel
 * carries two nullable strings with no presence flags, because writeString accepts null. They must
 * be read back in the order png, then svg.
 */
package com.welneria.app.gsv2.ui.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("png_url")
    val pngFormatUrl: String?,
    @SerializedName("svg_url")
    val svgFormatUrl: String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pngFormatUrl)
        parcel.writeString(svgFormatUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
