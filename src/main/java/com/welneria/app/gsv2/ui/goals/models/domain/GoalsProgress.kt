/*
 * Parcels a completed count and a total as two ints, and createFromParcel reads them back in the
 * same order, completed first.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * completed is mutable while total is fixed, so the count can change after construction.
 */
data class GoalsProgress(var completed: Int, val total: Int): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(completed)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalsProgress> {
        override fun createFromParcel(parcel: Parcel): GoalsProgress {
            return GoalsProgress(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<GoalsProgress?> {
            return arrayOfNulls(size)
        }
    }
}
