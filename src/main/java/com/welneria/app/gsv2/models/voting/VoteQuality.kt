/*
 * Pairs a quality score with its title and writes them to a Parcel as an int, then a string.
 * Reading them back in that order rebuilds the object.
 */
package com.welneria.app.gsv2.models.voting

import android.os.Parcel
import android.os.Parcelable

data class VoteQuality(val score: Int, val title: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(score)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<VoteQuality> {
        override fun createFromParcel(parcel: Parcel): VoteQuality {
            // The !! turns a null title into an exception.
            return VoteQuality(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VoteQuality?> {
            return arrayOfNulls(size)
        }
    }

}
