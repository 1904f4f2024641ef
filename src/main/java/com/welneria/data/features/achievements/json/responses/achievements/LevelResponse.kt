/*
 * Level and its threshold, read by Gson and made Parcelable so it can be passed in a Parcel.
 */
package com.welneria.data.features.achievements.json.responses.achievements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Level details
 *
 * @param level Level
 * @param threshold Threshold for the level
 */
@Keep
data class LevelResponse(
    @SerializedName("level")
    val level: Int,
    @SerializedName("threshold")
    val threshold: Int
) : Parcelable {
    /**
     * Reads level then threshold, the order writeToParcel writes them; swapping either side would
     * silently exchange the two ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeInt(threshold)
    }

    /**
     * Zero, as no special contents such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelResponse> {
        override fun createFromParcel(parcel: Parcel): LevelResponse {
            return LevelResponse(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<LevelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
