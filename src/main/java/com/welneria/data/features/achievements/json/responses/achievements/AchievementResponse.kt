/*
 * Carries one achievement as Gson builds it from JSON, with defaults for absent keys, and moves it
 * through Android Parcels. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field therefore needs the same change in both places. Levels, icons and badge write and read
 * themselves through their own writeToParcel and CREATOR, and Android finds the companion CREATOR
 * to rebuild instances.
 */
package com.welneria.data.features.achievements.json.responses.achievements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.features.achievements.json.responses.IconResponse

/**
 * Keep stops shrinking tools from removing or renaming the class and its members, which the
 * reflection-based Gson mapping relies on.
 */
@Keep
data class AchievementResponse(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("is_active")
    val isActive: Boolean? = null,
    @SerializedName("unique_key")
    val uniqueKey: String = "",
    @SerializedName("current_level")
    val currentLevel: Float? = null,
    @SerializedName("levels_enabled")
    val levelsEnabled: Boolean? = null,
    @SerializedName("next_star_percent")
    val nextStarPercent: Float? = null,
    @SerializedName("achievements_to_next_star")
    val achievementsToNextStar: Float? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("levels")
    val levels: List<LevelResponse>? = null,
    @SerializedName("achievement_icon")
    val achievementIcon: IconResponse = IconResponse(null, null),
    @SerializedName("achievement_white_icon")
    val achievementWhiteIcon: IconResponse? = null,
    @SerializedName("level_icon")
    val levelIcon: IconResponse? = null,
    @SerializedName("param")
    val param: String? = null,
    @SerializedName("badge")
    val badge: BadgeResponse? = null,
    @SerializedName("is_new")
    val isNew: Boolean? = null
) : Parcelable {

    // Nullable values are preceded by a 1/0 presence marker
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings get no presence marker because writeString and readString carry null themselves;
        // the reader asserts non-null only for type, name and uniqueKey, which matches their
        // non-null declarations.
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(description)
        // A Boolean takes one or two ints: true gives 1,1, false gives 1,0 and null gives a single
        // 0, so the reader may read the value int only after a marker of 1.
        if (isActive != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isActive) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(uniqueKey)
        if (currentLevel != null) {
            parcel.writeInt(1)
            parcel.writeFloat(currentLevel)
        } else {
            parcel.writeInt(0)
        }
        if (levelsEnabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (levelsEnabled) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (nextStarPercent != null) {
            parcel.writeInt(1)
            parcel.writeFloat(nextStarPercent)
        } else {
            parcel.writeInt(0)
        }
        if (achievementsToNextStar != null) {
            parcel.writeInt(1)
            parcel.writeFloat(achievementsToNextStar)
        } else {
            parcel.writeInt(0)
        }
        if (count != null) {
            parcel.writeInt(1)
            parcel.writeInt(count)
        } else {
            parcel.writeInt(0)
        }
        if (levels != null) {
            parcel.writeInt(1)
            // The list is written as its size followed by each element; an empty list writes 1,0,
            // which keeps it distinct from null (a lone 0).
            parcel.writeInt(levels.size)
            for (level in levels) {
                level.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // achievementIcon is non-nullable, so it is written with no marker, and the reader calls
        // IconResponse.CREATOR directly at this same position.
        achievementIcon.writeToParcel(parcel, 0)
        if (achievementWhiteIcon != null) {
            parcel.writeInt(1)
            achievementWhiteIcon.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (levelIcon != null) {
            parcel.writeInt(1)
            levelIcon.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(param)
        if (badge != null) {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (isNew != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isNew) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AchievementResponse> {
        override fun createFromParcel(parcel: Parcel): AchievementResponse {
            // Each read moves the parcel position forward, so any step that is out of order shifts
            // every later field and produces wrong values or a failed read.
            val type = parcel.readString()!!
            val name = parcel.readString()!!
            val description = parcel.readString()
            // The marker comes first; when it is nonzero, any nonzero second int becomes true.
            val isActive = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val uniqueKey = parcel.readString()!!
            val currentLevel = if (parcel.readInt() != 0) parcel.readFloat() else null
            val levelsEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val nextStarPercent = if (parcel.readInt() != 0) parcel.readFloat() else null
            val achievementsToNextStar = if (parcel.readInt() != 0) parcel.readFloat() else null
            val count = if (parcel.readInt() != 0) parcel.readInt() else null
            val levels: ArrayList<LevelResponse>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                levels = ArrayList(size)
                // The loop counts down from the written size, so a size of 0 gives an empty list
                // rather than null.
                while (size != 0) {
                    levels.add(LevelResponse.CREATOR.createFromParcel(parcel))
                    size--
                }
            } else {
                levels = null
            }
            val achievementIcon = IconResponse.CREATOR.createFromParcel(parcel)
            val achievementWhiteIcon =
                if (parcel.readInt() != 0) IconResponse.CREATOR.createFromParcel(parcel) else null
            val levelIcon =
                if (parcel.readInt() != 0) IconResponse.CREATOR.createFromParcel(parcel) else null
            val param = parcel.readString()
            val badge =
                if (parcel.readInt() != 0) BadgeResponse.CREATOR.createFromParcel(parcel) else null
            val isNew = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return AchievementResponse(
                type, name, description, isActive, uniqueKey, currentLevel, levelsEnabled, nextStarPercent,
                achievementsToNextStar, count, levels, achievementIcon, achievementWhiteIcon, levelIcon, param,
                badge, isNew
            )
        }

        /**
         * Parcel uses this to allocate typed arrays when it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<AchievementResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AchievementResponse> = Creator()
    }
}
