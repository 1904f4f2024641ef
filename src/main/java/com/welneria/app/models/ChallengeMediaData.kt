/*
 * Holds the id and member id of a challenge media item, read from JSON by Gson and made Parcelable
 * so it can nest inside ChallengeMedia's parcel.
 */
package com.welneria.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChallengeMediaData(
    @SerializedName("id") val id: String?,
    @SerializedName("member_id") val memberId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * No presence flags are needed here, because writeString takes null. The constructor must read
     * the two strings back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(memberId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChallengeMediaData> {
        override fun createFromParcel(parcel: Parcel): ChallengeMediaData {
            return ChallengeMediaData(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeMediaData?> {
            return arrayOfNulls(size)
        }
    }
}
