/*
 * Describes an achievement with its levels, icons, optional expanded description and badge, and
 * makes it Parcelable by hand. Each nullable Int or nested object is written as a presence flag: 0
 * for null, or 1 followed by the value. The list of levels is written as a count followed by its
 * items. AchievementCreator reads the same sequence back, relying on Kotlin evaluating constructor
 * arguments left to right, so the read order in createFromParcel and the write order in
 * writeToParcel must stay identical.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

import com.welneria.domain.features.achievements.models.achievements.AchievementDescription
import com.welneria.domain.features.achievements.models.achievements.Badge
import com.welneria.domain.features.achievements.models.achievements.Level

data class Achievement(
    val type: String,
    val name: String,
    val description: String,
    val isActive: Boolean,
    val uniqueKey: String,
    val currentLevel: Int?,
    val levelsEnabled: Boolean,
    val nextStarPercent: Int?,
    val achievementsToNextStar: Int?,
    val count: Int?,
    val levels: List<Level>,
    val achievementIcon: Icon,
    val achievementWhiteIcon: Icon?,
    val levelIcon: Icon?,
    val expandedDescription: AchievementDescription?,
    val param: String?,
    val badge: Badge?,
    val isNew: Boolean
) : Parcelable {
    class AchievementCreator : Parcelable.Creator<Achievement> {
        /**
         * Nested types are read through their own CREATOR rather than readParcelable, matching
         * writeToParcel, which calls their writeToParcel directly and writes no class name.
         */
        override fun createFromParcel(parcel: Parcel) =
            Achievement(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                MutableList(parcel.readInt()) { _ -> Level.CREATOR. createFromParcel(parcel) },
                Icon.CREATOR. createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Icon.CREATOR. createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Icon.CREATOR. createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AchievementDescription.CREATOR. createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Badge.CREATOR. createFromParcel(parcel),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<Achievement?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(uniqueKey)
        if (currentLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentLevel)
        }
        parcel.writeInt(if (levelsEnabled) 1 else 0)
        if (nextStarPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nextStarPercent)
        }
        if (achievementsToNextStar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(achievementsToNextStar)
        }
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // The count goes first so the reader knows how many Levels follow.
        parcel.writeInt(levels.size)
        for(achievement in levels){
            achievement.writeToParcel(parcel,flags)
        }
        achievementIcon.writeToParcel(parcel, flags)
        if (achievementWhiteIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            achievementWhiteIcon.writeToParcel(parcel, flags)
        }
        if (levelIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            levelIcon.writeToParcel(parcel, flags)
        }
        if (expandedDescription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            expandedDescription.writeToParcel(parcel, flags)
        }
        parcel.writeString(param)
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isNew) 1 else 0)
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Achievement> = AchievementCreator()
    }
}
