/*
 * Wraps one nullable URL so it can be parcelled on its own or nested inside ActiveGoal's stream
 * after a presence marker.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

import android.os.Parcel
import android.os.Parcelable

data class DeepLink(
    val url: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DeepLink> {
        override fun createFromParcel(parcel: Parcel): DeepLink {
            return DeepLink(parcel)
        }

        override fun newArray(size: Int): Array<DeepLink?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads exactly one string, which leaves the parcel positioned at the next field of any
     * enclosing object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
