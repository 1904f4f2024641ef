package com.welneria.domain.features.achievements.models.achievements

import android.os.Parcel
import android.os.Parcelable

/**
 * One level of an achievement: its number, the count that reaches it and how many levels the
 * achievement has (LevelView draws one star per level).
 */
data class Level(
    val level: Int,
    val threshold: Int,
    val levelsMax: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeInt(threshold)
        parcel.writeInt(levelsMax)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Level> {
        override fun createFromParcel(parcel: Parcel): Level = Level(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<Level?> = arrayOfNulls(size)
    }
}
