/*
 * Carries a team chat message's text, an optional list of SystemEventValues and optional Mentions,
 * and lets it travel through a Parcel. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order, text then values then mentions, because a Parcel stores no field
 * names.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TeamMessage(
    val text: String,
    val values: List<SystemEventValues>?,
    @SerializedName("mentions")
    val mentions: Mentions? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamMessage> = Creator()
    }

    class Creator : Parcelable.Creator<TeamMessage> {
        override fun createFromParcel(parcel: Parcel): TeamMessage {
            val text = parcel.readString()!!
            // A leading 0 marks a null list, otherwise its size follows
            val values = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<SystemEventValues>(size)
                for (i in 0 until size) {
                    // Each item was written with writeParcelable, which stores its class name
                    // first, so it is read back with readParcelable using this class's loader.
                    list.add(parcel.readParcelable<SystemEventValues>(TeamMessage::class.java.classLoader)!!)
                }
                list
            }
            // Uses the same 0/1 flag as values; on 1, Mentions reads its own fields straight after
            // the flag, with no class name stored.
            val mentions = if (parcel.readInt() != 0) Mentions.CREATOR.createFromParcel(parcel) else null
            return TeamMessage(text, values, mentions)
        }

        override fun newArray(size: Int) = arrayOfNulls<TeamMessage>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(text)
            if (values == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(values.size)
                for (item in values) {
                    writeParcelable(item, flags)
                }
            }
            if (mentions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mentions.writeToParcel(parcel, flags)
            }
        }
    }
}
