/*
 * Badge with one nullable asset string, read by Gson and made Parcelable so it can travel in a
 * Parcel; the Parcel constructor reads back exactly what writeToParcel writes.
 */
package com.welneria.data.features.achievements.json.responses.achievements

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Badge response
 *
 * @param assetValue Asset value of the badge
 */
data class BadgeResponse(@SerializedName("value") val assetValue: String?) : Parcelable {
    /**
     * Reads the single string back, which may be null, matching the nullable field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeResponse> {
        override fun createFromParcel(parcel: Parcel): BadgeResponse {
            return BadgeResponse(parcel)
        }

        override fun newArray(size: Int): Array<BadgeResponse?> {
            return arrayOfNulls(size)
        }
    }

}
