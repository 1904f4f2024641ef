/*
 * Holds a remaining time split into days, hours, minutes and seconds, as mapped from JSON. It
 * moves through a Parcel as four ints in that order, and reading depends on the same order.
 */
package com.welneria.app.gsv2.models.voting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeLeft(
        @SerializedName("days") val days: Int,
        @SerializedName("hours") val hours: Int,
        @SerializedName("minutes") val minutes: Int,
        @SerializedName("seconds") val seconds: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(days)
        parcel.writeInt(hours)
        parcel.writeInt(minutes)
        parcel.writeInt(seconds)
    }

    companion object CREATOR : Parcelable.Creator<TimeLeft> {
        override fun createFromParcel(parcel: Parcel): TimeLeft {
            // Kotlin evaluates arguments left to right, so the four reads fill days, hours,
            // minutes and seconds in turn.
            return TimeLeft(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TimeLeft?> {
            return arrayOfNulls(size)
        }
    }
}
