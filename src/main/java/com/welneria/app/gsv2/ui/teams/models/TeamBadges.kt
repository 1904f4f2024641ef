/*
 * Wraps an optional list of Badge objects and copies it through an Android Parcel. writeToParcel
 * writes a presence int, the size and each badge's own parcel form. CREATOR reads the same
 * sequence and rebuilds each badge with the creator that kotlinx.parcelize's parcelableCreator
 * returns for Badge.
 */
package com.welneria.app.gsv2.ui.teams.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.welneria.data.common.models.BaseResponse

data class TeamBadges(
    val badges: List<Badge>?
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a presence flag, then its size and its items
        val badges = this.badges
        // A null list is a single 0, while an empty list writes 1 and then 0, so the two stay
        // distinct after reading. For example, three badges give 1, 3 and then three badge bodies.
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badges.size)
            for (badge in badges) {
                // No class name goes before each badge, so the reader must already know the item
                // type.
                badge.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamBadges> {
            override fun createFromParcel(parcel: Parcel): TeamBadges {
                var badges: ArrayList<Badge>? = null
                // A 0 flag leaves badges null and reads no size.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    badges = ArrayList(size)
                    for (i in 0 until size) {
                        // parcelableCreator gets Badge's CREATOR, which must read exactly what
                        // Badge.writeToParcel wrote.
                        badges.add(parcelableCreator<Badge>().createFromParcel(parcel))
                    }
                }
                return TeamBadges(badges)
            }

            override fun newArray(size: Int): Array<TeamBadges?> {
                return arrayOfNulls(size)
            }
        }
    }
}
