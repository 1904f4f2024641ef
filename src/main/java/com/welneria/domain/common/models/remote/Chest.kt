/*
 * Combines a chest's attributes with the member's chest record and carries both through a Parcel
 * by delegating to each part's own writeToParcel and CREATOR.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Chest(
    val chestAttributes: ChestAttributes,
    val memberChest: MemberChest
) : Parcelable {
    class ChestCreator : Parcelable.Creator<Chest> {
        override fun createFromParcel(parcel: Parcel) = Chest(
            ChestAttributes.CREATOR. createFromParcel(parcel),
            MemberChest.CREATOR. createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Chest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Attributes go first and the member chest second, the same order ChestCreator reads them
        // in; changing the order on only one side would misread the parcel.
        chestAttributes.writeToParcel(parcel, flags)
        memberChest.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chest> = ChestCreator()
    }
}
