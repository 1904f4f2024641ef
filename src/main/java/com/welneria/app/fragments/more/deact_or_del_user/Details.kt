/*
 * Holds a member's removal details, filled by Gson from the JSON keys named in the annotations,
 * and can be written to and rebuilt from a Parcel.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Details(
    @SerializedName("member_id") val userId: String,
    @SerializedName("removal_type") val type: String,
    @SerializedName("reason")
    val reasons: List<String>?,
    val action: String,
    @SerializedName("date_to_action")
    val timeLeft: Long?
) : Parcelable {
    /**
     * Fields are written in a fixed order that createFromParcel must read back the same way;
     * timeLeft goes as a flag int, 0 for null, and the long follows only when the flag is 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(type)
        parcel.writeStringList(reasons)
        parcel.writeString(action)
        if (timeLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeLeft)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Details> {
        /**
         * Reads in the write order; the !! calls throw if a string field comes back null, and a
         * flag of 0 gives timeLeft null without reading a long.
         */
        override fun createFromParcel(parcel: Parcel): Details {
            return Details(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }
}
