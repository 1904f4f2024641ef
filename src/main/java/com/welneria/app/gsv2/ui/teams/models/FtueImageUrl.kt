/*
 * FtueImageUrl holds a single string, png, the image address used by a Ftue dialog. It is parceled
 * as that one string so Ftue can embed it inline.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

data class FtueImageUrl(
    val png: String
) : Parcelable {
    /**
     * A null string in the parcel makes !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(png)
    }

    companion object CREATOR : Parcelable.Creator<FtueImageUrl> {
        override fun createFromParcel(parcel: Parcel): FtueImageUrl {
            return FtueImageUrl(parcel)
        }

        override fun newArray(size: Int): Array<FtueImageUrl?> {
            return arrayOfNulls(size)
        }
    }
}
