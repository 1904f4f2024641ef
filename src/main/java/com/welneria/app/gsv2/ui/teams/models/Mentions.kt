/*
 * Wraps an optional list of Member objects from the JSON key members. It is parcelled by hand so
 * that a null list and an empty list stay distinct when read back.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Mentions(
    @SerializedName("members") val members: List<Member>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let body yields Unit, never null, so the elvis branch runs only when members itself
        // is null. In that case only the 0 flag is written, with no count.
        members?.let { membersList ->
            parcel.run {
                // presence marker, then the list size, then each member
                writeInt(1)
                writeInt(membersList.size)
                membersList.forEach { member ->
                    member.writeToParcel(this, flags)
                }
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Mentions> {
            override fun createFromParcel(parcel: Parcel): Mentions {
                return Mentions(
                    if(parcel.readInt() != 0) {
                        mutableListOf<Member>().run {
                            // For example, a parcel holding 1, then 2, then two members' strings
                            // yields a two-item list, while 1 followed by 0 yields an empty list
                            // rather than null.
                            repeat(parcel.readInt()) {
                                add(Member.CREATOR.createFromParcel(parcel))
                            }
                            this
                        }
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<Mentions?> {
                return arrayOfNulls(size)
            }

        }
    }
}
