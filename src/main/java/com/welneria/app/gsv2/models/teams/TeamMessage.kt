/*
 * Holds a team message's text, optional system event values and optional mentions, and converts it
 * to and from an Android Parcel. writeToParcel writes the text, then a presence flag, a count and
 * each value, then a presence flag and the mentions' own parcel form. CREATOR's createFromParcel
 * reads the same fields in the same order, so the two methods must change together.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TeamMessage(val text: String,
                       val values: List<SystemEventValues>?,
                       @SerializedName("mentions")
                       val mentions: Mentions? = null): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamMessage> = object : Parcelable.Creator<TeamMessage> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): TeamMessage {
                val text = parcel.readString()!!
                // A flag of 0 restores null, so an absent list and an empty list (flag 1, count 0)
                // stay distinct after a round trip.
                val values = if (parcel.readInt() == 0) null else {
                    var count = parcel.readInt()
                    val list = ArrayList<SystemEventValues?>(count)
                    while (count != 0) {
                        count--
                        list.add(parcel.readParcelable(TeamMessage::class.java.classLoader))
                    }
                    list
                }
                val mentions = if (parcel.readInt() != 0) {
                    Mentions.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                // The cast is unchecked because readParcelable gives nullable elements, and the
                // list is built as a list of nullable values.
                return TeamMessage(text, values as List<SystemEventValues>?, mentions)
            }

            override fun newArray(size: Int): Array<TeamMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        if (values != null) {
            // presence flag followed by the element count
            parcel.writeInt(1)
            parcel.writeInt(values.size)
            values.forEach {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }

        if (mentions != null) {
            parcel.writeInt(1)
            // Mentions are written inline with flags 0 and read back through Mentions.CREATOR
            // instead of readParcelable, so no class name goes into the parcel.
            mentions.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

    }
}
