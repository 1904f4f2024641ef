package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * The chest a feature message hands out; typeId is the entity the chest belongs to.
 */
data class MessageChest(
    val type: String?,
    val typeId: Int?,
    val chestId: Int?
) : Parcelable {
    /**
     * Each nullable Int has a 0/1 presence marker in front of it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (typeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(typeId)
        }
        if (chestId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(chestId)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageChest> {
        override fun createFromParcel(parcel: Parcel): MessageChest = MessageChest(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<MessageChest?> = arrayOfNulls(size)
    }
}
