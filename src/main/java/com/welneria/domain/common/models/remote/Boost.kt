/*
 * Pairs an item status with a Long timeout and carries both through a Parcel. The status is
 * written by its enum name and restored with valueOf, so a name that matches no constant makes
 * createFromParcel throw IllegalArgumentException.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

import app.auth.model.ItemStatus

data class Boost(
    val state: ItemStatus,
    val timeout: Long
) : Parcelable {
    class BoostCreator : Parcelable.Creator<Boost> {
        override fun createFromParcel(parcel: Parcel) =
            Boost(ItemStatus.valueOf(parcel.readString()!!), parcel.readLong())

        override fun newArray(size: Int): Array<Boost?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state.name)
        parcel.writeLong(timeout)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Boost> = BoostCreator()
    }
}
