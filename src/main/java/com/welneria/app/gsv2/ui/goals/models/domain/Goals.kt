/*
 * Packs a goal set of active, upcoming and completed goals into a Parcel and rebuilds it in the
 * same field order. Each nullable field is preceded by an int marker, 0 for null and 1 for
 * present, and each list also carries its size before its items. createFromParcel must read the
 * markers, sizes and items in exactly the order writeToParcel wrote them, or every later read
 * lands on the wrong bytes.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

import android.os.Parcel
import android.os.Parcelable

data class Goals(val actives: List<ActiveGoal>?, val upcoming: UpcomingGoal?, val completed: List<CompletedGoal>?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (actives == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size tells the reader how many items follow; for example, two active goals are
            // written as 1, 2, and then both goals.
            parcel.writeInt(actives.size)
            for(item in actives) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (upcoming == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            upcoming.writeToParcel(parcel, flags)
        }

        if (completed == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(completed.size)
            for(item in completed) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Goals> {
        override fun createFromParcel(parcel: Parcel): Goals {
            val actives = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                val items = ArrayList<ActiveGoal>(size)
                repeat(size) {
                    items.add(ActiveGoal.CREATOR.createFromParcel(parcel))
                }
                items
            }

            // This follows the same marker rule as the writer: a 0 yields null without reading any
            // UpcomingGoal data.
            val upcoming = if (parcel.readInt() == 0) null else UpcomingGoal.CREATOR.createFromParcel(parcel)

            val completed = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                val items = ArrayList<CompletedGoal>(size)
                repeat(size) {
                    items.add(CompletedGoal.CREATOR.createFromParcel(parcel))
                }
                items
            }

            return Goals(actives, upcoming, completed)
        }

        override fun newArray(size: Int): Array<Goals?> {
            return arrayOfNulls(size)
        }
    }
}
