/*
 * Challenge message holding an id and a title, parcelled by hand: the id int is written before the
 * title string, and the creator reads them in that same order.
 */
package com.welneria.app.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("challenge_id") val challengeId: Int,
    val title: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(challengeId)
        parcel.writeString(title)
    }

    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // The non-null assertion throws if the parcel holds a null title.
            return Message(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
