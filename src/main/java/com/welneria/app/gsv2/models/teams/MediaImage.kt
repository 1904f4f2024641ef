/*
 * Parcelable media image holding an id, a member id, an adult flag and an optional list of tagged
 * members. Fields go out in a fixed order: id, memberId, adult as an int, then the members flag,
 * count and each Member. createFromParcel reads them back in that same order. Media nests these
 * records inside its own parcel, so any change here shifts its layout.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaImage (
    @SerializedName("id")
    val id: String,
    @SerializedName("member_id")
    val memberId: String,
    @SerializedName("adult")
    val adult: Boolean,
    @SerializedName("members")
    val members: List<Member>?

): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest!!.apply {
            writeString(id)
            writeString(memberId)
            // adult is stored as 1 or 0, and on reading any nonzero int counts as true.
            writeInt(if(adult) 1 else 0)
            // Example: two members write 1, 2 and then both members' strings. A null list writes
            // only 0.
            members?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach{ member -> member.writeToParcel(this, 0) }
            } ?: writeInt(0)
        }
    }

    companion object CREATOR: Parcelable.Creator<MediaImage> {
        override fun createFromParcel(parcel: Parcel): MediaImage {
            // id and memberId are non-null, so a null string read here throws
            // NullPointerException.
            val id = parcel.readString()!!
            val memberId = parcel.readString()!!
            val adult = parcel.readInt() != 0
            val members =
                when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val list : ArrayList<Member> = ArrayList()
                        parcel.readInt().apply {
                            for(i in this downTo 1) list.add(Member.createFromParcel(parcel))
                        }
                        list
                    }
                }
            return MediaImage(id, memberId, adult, members)
        }

        override fun newArray(size: Int): Array<MediaImage?> {
            return arrayOfNulls(size)
        }

    }
}
