/*
 * Gathers a member's profile, country, ranking, achievement and reward lists, chest, points and
 * boost, and flattens the whole tree into one Android Parcel. Nested objects write themselves
 * inline through their own writeToParcel and are rebuilt through their CREATORs in the same
 * sequence. Every nested type's read and write must therefore stay in step with this one.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Member(
    val id: String,
    val avatarUrl: String,
    val name: String,
    val country: Country,
    val statusName: String,
    val statusCode: Int,
    val ranking: Ranking,
    val achievements: List<Achievement>,
    val rewards: List<Reward>,
    val chest: Chest,
    val points: Int,
    val boost: Boost

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatarUrl)
        parcel.writeString(name)
        country.writeToParcel(parcel, flags)
        parcel.writeString(statusName)
        parcel.writeInt(statusCode)
        ranking.writeToParcel(parcel, flags)
        // Each list is written as a count followed by its items. With two achievements, the parcel
        // gets 2 and then both achievements, and an empty list writes only 0.
        parcel.writeInt(achievements.size)
        for (it in achievements) {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(rewards.size)
        for (it in rewards) {
            it.writeToParcel(parcel, flags)
        }
        chest.writeToParcel(parcel, flags)
        parcel.writeInt(points)
        boost.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member {
            // The string casts throw on null, matching the non-null String fields that
            // writeToParcel wrote.
            return Member(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                Country.CREATOR.createFromParcel(parcel),
                parcel.readString() as String,
                parcel.readInt(),
                Ranking.CREATOR.createFromParcel(parcel),
                ArrayList<Achievement>().apply {
                    // repeat uses the count read just before it, so exactly that many Achievement
                    // records are consumed before the rewards count is read.
                    repeat(parcel.readInt()) {
                        add(Achievement.CREATOR.createFromParcel(parcel))
                    }
                },
                ArrayList<Reward>().apply {
                    repeat(parcel.readInt()) {
                        add(Reward.CREATOR.createFromParcel(parcel))
                    }
                },
                Chest.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Boost.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls(size)
        }
    }
}
