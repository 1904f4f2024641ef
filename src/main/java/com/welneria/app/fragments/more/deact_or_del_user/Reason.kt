/*
 * A reason entry with an id and text. Gson reads it from JSON, mapping the id from the "reason"
 * key, and it is passed between Android components as a Parcelable.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Reason(
    @SerializedName("reason")
    val id: String,
    val text: String
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, id then text. The !! throws if a null
     * string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reason> {
            override fun createFromParcel(parcel: Parcel): Reason {
                return Reason(parcel)
            }

            override fun newArray(size: Int): Array<Reason?> {
                return arrayOfNulls(size)
            }
        }
    }
}
