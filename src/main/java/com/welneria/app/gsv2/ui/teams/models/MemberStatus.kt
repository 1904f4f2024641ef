/*
 * Holds a status id and name from the JSON keys status_id and status_name. It is parcelled as an
 * int followed by a string, and CREATOR rebuilds it by reading in the same order.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MemberStatus(
    @SerializedName("status_id") val statusId: Int,
    @SerializedName("status_name") val statusName: String,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(statusId)
            writeString(statusName)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberStatus> {
            override fun createFromParcel(parcel: Parcel): MemberStatus {
                return parcel.run {
                    MemberStatus(
                        readInt(),
                        readString().orEmpty()
                    )
                }
            }

            override fun newArray(size: Int): Array<MemberStatus?> = arrayOfNulls(size)
        }
    }
}
