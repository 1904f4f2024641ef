/*
 * Parcels an achievement's expanded card: the challenge list through writeList, then the name,
 * then two optional Ints through writeValue, which tags each value with its type so that null
 * survives.
 */
package com.welneria.domain.features.achievements.models.achievements

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem

/**
 * The expanded part of an achievement's card: its challenges so far and the way to the next star.
 */
data class AchievementDescription(
    val challenges: List<ChallengeItem>,
    val name: String,
    val achievementsToNextStar: Int?,
    val nextStarPercent: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(challenges)
        parcel.writeString(name)
        parcel.writeValue(achievementsToNextStar)
        parcel.writeValue(nextStarPercent)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AchievementDescription> {
        override fun createFromParcel(parcel: Parcel): AchievementDescription {
            // ChallengeItem's class loader lets readArrayList find the Parcelable classes that
            // writeList stored by name; the unchecked casts rely on the list holding only
            // ChallengeItem values.
            val loader = ChallengeItem::class.java.classLoader
            // readString()!! matches the non-null name that writeToParcel writes.
            @Suppress("UNCHECKED_CAST")
            return AchievementDescription(
                parcel.readArrayList(loader) as List<ChallengeItem>,
                parcel.readString()!!,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?
            )
        }

        override fun newArray(size: Int): Array<AchievementDescription?> = arrayOfNulls(size)
    }
}
