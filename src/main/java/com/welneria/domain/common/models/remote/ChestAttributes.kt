/*
 * Holds a chest's nullable id, name, type, image URL and animation, and converts them to and from
 * an Android Parcel. Fields are written and read in one fixed order, so writeToParcel and
 * createFromParcel must change together.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class ChestAttributes(
    val chestId: Int?,
    val name: String?,
    val type: String?,
    val imgUrl: String?,
    val animation: String?,
):  Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int gets a 0/1 presence flag written before it. For id 7 the parcel gets 1
        // then 7, and for a null id it gets just 0.
        if (chestId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chestId)
        }
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(imgUrl)
        parcel.writeString(animation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChestAttributes> {
        override fun createFromParcel(parcel: Parcel): ChestAttributes {
            return ChestAttributes(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChestAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
