/*
 * A server response that holds a Details object under "remove_details". Only that object is
 * written to and read from a Parcel.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.app.network.Response

data class RemovedUserResponse(
    @SerializedName("remove_details")
    val details: Details
) : Response() {
    /**
     * Delegates to Details.CREATOR, which mirrors writeToParcel. Nothing besides details is
     * written or read, so the parcel holds only what Details writes.
     */
    constructor(parcel: Parcel) : this(Details.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        details.writeToParcel(parcel, flags)
    }

    /**
     * Naming the companion CREATOR gives Java a static CREATOR field, which the Parcelable
     * mechanism needs.
     */
    companion object CREATOR : Parcelable.Creator<RemovedUserResponse> {
        override fun createFromParcel(parcel: Parcel): RemovedUserResponse {
            return RemovedUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<RemovedUserResponse?> {
            return arrayOfNulls(size)
        }
    }


}
