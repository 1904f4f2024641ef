/*
 * Holds a media item's id and member id, parsed by Gson and passed between Android components as a
 * Parcelable.
 */
package com.welneria.data.features.challenges.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChallengeMediaDataResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("member_id")
    val memberId: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, id first and then memberId, so
     * changing the order on only one side would swap the values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(memberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up the companion by the name CREATOR when it rebuilds this class
     * from a parcel.
     */
    companion object CREATOR: Parcelable.Creator<ChallengeMediaDataResponse> {
        override fun createFromParcel(parcel: Parcel): ChallengeMediaDataResponse {
            return ChallengeMediaDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeMediaDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
