/*
 * Parcelable, nullable list of Member records from the members JSON field. It uses the same layout
 * as Media: a null flag, then the count, then each Member's six strings in order.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Mentions (
    @SerializedName("members")
    val members: List<Member>?

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (members != null) {
            dest!!.apply {
                writeInt(1)
                writeInt(members.size)
                members.forEach { it.writeToParcel(this, 0) }
            }
        } else dest!!.writeInt(0)
    }
    companion object CREATOR : Parcelable.Creator<Mentions> {

        override fun createFromParcel(parcel: Parcel): Mentions {
            // A leading 0 means the list was null. Any other value means a count follows.
            return when (parcel.readInt()) {
                0 -> {
                    Mentions(null)
                }
                else -> {
                    val list = ArrayList<Member>()
                    parcel.readInt().apply {
                        // Reads one Member for each step from the stored size down to 1, so a
                        // count of 0 gives an empty list rather than null.
                        for (i in this downTo 1) list.add(Member.createFromParcel(parcel))
                    }
                    Mentions(list)
                }
            }
        }
        override fun newArray(size: Int): Array<Mentions?> = arrayOfNulls(size)
    }
}
