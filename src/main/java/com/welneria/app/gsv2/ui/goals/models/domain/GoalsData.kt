/*
 * Bundles goal progress, the goal set and a free-form list into one Parcelable, writing the
 * progress first, then the goals, then the list's size and each element through writeValue.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * manipulatedGoals defaults to an empty list and is reassignable, so whatever it holds at write
 * time is what gets parcelled.
 */
data class GoalsData(val accomplishProg: GoalsProgress, val goals: Goals, var manipulatedGoals: ArrayList<Any?> = arrayListOf()): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        accomplishProg.writeToParcel(parcel, flags)
        goals.writeToParcel(parcel, flags)
        parcel.writeInt(manipulatedGoals.size)
        for (item in manipulatedGoals) {
            parcel.writeValue(item)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalsData> {
        override fun createFromParcel(parcel: Parcel): GoalsData {
            return GoalsData(
                GoalsProgress.createFromParcel(parcel),
                Goals.createFromParcel(parcel),
                arrayListOf<Any?>().also { list ->
                    val size = parcel.readInt()
                    repeat(size) {
                        // readValue uses this class loader to rebuild any custom types stored in
                        // the list.
                        list.add(parcel.readValue(GoalsData::class.java.classLoader))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GoalsData?> {
            return arrayOfNulls(size)
        }
    }
}
