package com.welneria.app.gsv2.ui.goals.models.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * The next goal, still locked: what it is and how long until it unlocks.
 */
data class UpcomingGoal(
    val caption: String?,
    val imageUrl: String?,
    val secondsToUnlock: Long?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(imageUrl)
        // A 0/1 marker keeps a missing time apart from 0.
        if (secondsToUnlock == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(secondsToUnlock)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpcomingGoal> {
        override fun createFromParcel(parcel: Parcel): UpcomingGoal = UpcomingGoal(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<UpcomingGoal?> = arrayOfNulls(size)
    }
}
