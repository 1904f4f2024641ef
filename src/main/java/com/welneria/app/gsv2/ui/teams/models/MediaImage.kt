/*
 * Describes one image with its id, member id, adult flag and optional member list, and converts it
 * to and from a Parcel. Fields are written in declaration order. The Boolean goes as an int, 1 for
 * true, and any nonzero int reads back as true. The members list uses a marker, count and items
 * layout like Media's.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaImage(
    @SerializedName("id")
    val id: String,
    @SerializedName("member_id")
    val memberId: String,
    @SerializedName("adult")
    val adult: Boolean,
    @SerializedName("members")
    val members: List<Member>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Member>(size).apply {
                repeat(size) { add(Member.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(memberId)
        parcel.writeInt(if (adult) 1 else 0)
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(members.size)
            for (member in members) {
                member.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaImage> {
        override fun createFromParcel(parcel: Parcel): MediaImage {
            return MediaImage(parcel)
        }

        override fun newArray(size: Int): Array<MediaImage?> {
            return arrayOfNulls(size)
        }
    }
}
