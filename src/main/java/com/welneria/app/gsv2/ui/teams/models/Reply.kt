/*
 * Holds one reply parsed by Gson from the annotated JSON keys and lets it travel as a Parcelable.
 * writeToParcel writes id, time, optional members, message, optional media and text color in that
 * order. CREATOR reads them back in exactly the same order, so a field added or moved must change
 * on both sides. Nested Member, ReplyMessage and Media objects write and read their own fields
 * inline in the same parcel.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Reply(@SerializedName("id") val id: String,
                 @SerializedName("dateTime") val dateTime: Long,
                 @SerializedName("members") val members: List<Member>?,
                 @SerializedName("message") val replyMessage: ReplyMessage,
                 @SerializedName("media") val media: Media?,
                 var textColor: String = "")
    : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Reply> {
            override fun createFromParcel(source: Parcel) = Reply(
                    source.readString()!!,
                    source.readLong(),
                    // a zero marker means the list was null, otherwise the size and the items follow
                    if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<Member>(size).apply {
                            repeat(size) { add(Member.CREATOR.createFromParcel(source)) }
                        }
                    },
                    ReplyMessage.CREATOR.createFromParcel(source),
                    if (source.readInt() != 0) Media.CREATOR.createFromParcel(source) else null,
                    source.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<Reply?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeLong(dateTime)
            // A null list and an empty list are told apart: null writes a single 0, while an empty
            // list writes 1 then size 0. Two members write 1, 2, then each member's fields.
            if (members == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(members.size)
                for (member in members) {
                    member.writeToParcel(this, flags)
                }
            }
            replyMessage.writeToParcel(this, flags)
            // Media uses the same 1/0 presence flag but no size, and createFromParcel checks the
            // flag before calling Media's creator.
            if (media == null) {
                writeInt(0)
            } else {
                writeInt(1)
                media.writeToParcel(this, flags)
            }
            writeString(textColor)
        }
    }
}
