/*
 * Holds one achievement's display data and flattens it into a Parcel so it can pass between
 * Android components, and the CREATOR companion reads it back. Both sides share one fixed field
 * order. Nested Level, Icon, AchievementDescription and Badge values are written inline through
 * their own writeToParcel and read back through their creators. Adding or reordering a field on
 * one side without the other therefore shifts every later read. Each nullable int and nullable
 * nested object is preceded by a 1/0 presence flag.
 */
package com.welneria.domain.features.achievements.models.achievements

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.common.models.Icon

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
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(type)
            writeString(name)
            writeString(description)
            // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            writeInt(if(isActive) 1 else 0)
            writeString(uniqueKey)
            // A null value writes a single 0, while a value such as 3 writes 1 and then 3, so the
            // reader knows whether a second int follows.
            if(currentLevel != null){
                writeInt(1)
                writeInt(currentLevel)
            }
            else writeInt(0)
            writeInt(if(levelsEnabled) 1 else 0)
            if(nextStarPercent != null){
                writeInt(1)
                writeInt(nextStarPercent)
            }
            else writeInt(0)
            if(achievementsToNextStar != null){
                writeInt(1)
                writeInt(achievementsToNextStar)
            }
            else writeInt(0)
            if(count != null){
                writeInt(1)
                writeInt(count)
            }
            else writeInt(0)

            // The count goes before the levels so the reader knows how many Level records to read;
            // an empty list writes just 0.
            writeInt(levels.size)
            levels.forEach {
                it.writeToParcel(this, 0)
            }
            // achievementIcon is non-null, so it gets no presence flag and is written directly.
            achievementIcon.writeToParcel(this, 0)
            if(achievementWhiteIcon != null) {
                writeInt(1)
                achievementWhiteIcon.writeToParcel(this, 0)
            }
            else writeInt(0)
            if(levelIcon != null){
                writeInt(1)
                levelIcon.writeToParcel(this, 0)
            }
            else writeInt(0)
            if(expandedDescription != null) {
                writeInt(1)
                expandedDescription.writeToParcel(this, 0)
            }
            else writeInt(0)
            // param is nullable but needs no flag, because writeString stores the null itself and
            // readString returns it as null.
            writeString(param)
            if(badge != null) {
                writeInt(1)
                badge.writeToParcel(this,0)
            }
            else writeInt(0)
            writeInt(if(isNew) 1 else 0)
        }
    }

    companion object CREATOR: Parcelable.Creator<Achievement> {
        override fun createFromParcel(parcel: Parcel): Achievement {
            with(parcel){
            // Required strings are read with !!, so a parcel holding null here throws instead of
            // building an Achievement.
            val type = readString()!!
            val name = readString()!!
            val description = readString()!!
            val isActive = readInt() != 0
            val uniqueKey = readString()!!
            // The flag must be read first, and only a nonzero flag triggers the second readInt
            // that yields the actual level.
            val currentLevel = if(readInt() != 0) readInt() else  null
            val levelsEnabled = readInt() != 0
            val nextStarPercent = if(readInt() != 0) readInt() else  null
            val achievementsToNextStar = if(readInt() != 0) readInt() else  null
            val count = if(readInt() != 0) readInt() else  null
            val size = readInt()
            val levels: MutableList<Level> = mutableListOf()
            for (i in 0 until size){
                // Each Level consumes exactly what its own writeToParcel wrote, which keeps the
                // read position aligned for the icons that follow.
                levels.add(Level.createFromParcel(this))
            }
            val achievementIcon = Icon.createFromParcel(this)
            val achievementWhiteIcon = if(readInt() != 0) Icon.createFromParcel(this) else  null
            val levelIcon = if(readInt() != 0) Icon.createFromParcel(this) else  null
            val expandedDescription = if(readInt() != 0) AchievementDescription.createFromParcel(this) else  null
            val param = readString()
            val badge = if(readInt() != 0) Badge.createFromParcel(this) else  null
            val isNew = readInt() != 0

            return Achievement(type, name, description, isActive, uniqueKey,
                currentLevel, levelsEnabled, nextStarPercent, achievementsToNextStar, count,
                levels, achievementIcon, achievementWhiteIcon, levelIcon, expandedDescription, param, badge, isNew)
            }
        }

        /**
         * Supplies an array of nulls of the requested size for Parcelable array reads.
         */
        override fun newArray(size: Int): Array<Achievement?> {
            return arrayOfNulls(size)
        }
    }
}
