/*
 * FacebookConnectionResponse holds whether a Facebook account is connected. Gson fills it from
 * "is_connected", and it is passed through a Parcel as a single int.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class FacebookConnectionResponse(
    @SerializedName("is_connected")
    val connected: Boolean
) : BaseResponse(), Parcelable {
    /**
     * Any nonzero int reads as true, so a written 1 gives true and a 0 gives false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only connected is written; nothing inherited from BaseResponse goes into the parcel here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (connected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FacebookConnectionResponse> {
        override fun createFromParcel(parcel: Parcel): FacebookConnectionResponse {
            return FacebookConnectionResponse(parcel)
        }

        override fun newArray(size: Int): Array<FacebookConnectionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
