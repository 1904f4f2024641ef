/*
 * External wraps one Reply and parcels it inline, so the Reply's own fields go straight into the
 * same Parcel with no class name or null marker.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class External(
    @SerializedName("reply")
    val reply: Reply
) : Parcelable {
    /**
     * Must read exactly what Reply.writeToParcel wrote at this position, so Reply's field order
     * sets this parcel's layout.
     */
    constructor(parcel: Parcel) : this(
        Reply.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        reply.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<External> {
        override fun createFromParcel(parcel: Parcel): External {
            return External(parcel)
        }

        override fun newArray(size: Int): Array<External?> {
            return arrayOfNulls(size)
        }
    }
}
