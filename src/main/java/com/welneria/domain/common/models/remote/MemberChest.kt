/*
 * An immutable chest record that can ride in an Intent: writeToParcel lays out memberId,
 * challengeId, chestId, entityId, type and claimed, and CREATOR reads them back in that exact
 * order.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * A member's chest for a challenge, as MemberChestResponse maps it (chestId -1: not eligible).
 */
data class MemberChest(
    val memberId: String,
    val challengeId: Int,
    val chestId: Int,
    val entityId: Int,
    val type: String,
    val claimed: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeInt(challengeId)
        parcel.writeInt(chestId)
        parcel.writeInt(entityId)
        parcel.writeString(type)
        // claimed is stored as the int 1 or 0, and the reader maps any nonzero value to true.
        parcel.writeInt(if (claimed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MemberChest> {
        /**
         * The !! makes a parcel holding a null memberId or type throw here.
         */
        override fun createFromParcel(parcel: Parcel): MemberChest = MemberChest(
            parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readString()!!, parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MemberChest?> = arrayOfNulls(size)
    }
}
