/*
 * Tracks a mission's progress toward a required count, with an optional skip that also counts as
 * completion and an optional linked challenge. The secondary constructor rebuilds a mission from a
 * Parcel in exactly the order writeToParcel writes the fields.
 */
package com.welneria.app.models

import android.os.Parcel
import android.os.Parcelable

import com.welneria.data.features.challenges.models.OpenChallengeResponse

data class Mission(
    val required: Int,
    var completed: Int,
    val id: Int,
    val type: String,
    val title: String,
    val description: String,
    val gs_points: Int,
    var can_skip: Boolean,
    var skipped: Boolean,
    var challenge: OpenChallengeResponse?
) : Parcelable {
    fun canSkip() = can_skip && !skipped

    /**
     * With required 3, completed 2 is incomplete unless skipped, while completed 3 or more counts
     * as done.
     */
    fun isCompleted() = completed >= required || skipped

    /**
     * After this call, canSkip returns false and isCompleted returns true whatever the counts are.
     */
    fun skipMission() {
        can_skip = false
        skipped = true
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(OpenChallengeResponse::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(required)
        parcel.writeInt(completed)
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(gs_points)
        // Each boolean is written as one byte, 1 or 0, to match the != 0 checks in the parcel
        // constructor.
        parcel.writeByte(if (can_skip) 1 else 0)
        parcel.writeByte(if (skipped) 1 else 0)
        parcel.writeParcelable(challenge, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mission> {
        override fun createFromParcel(parcel: Parcel): Mission {
            return Mission(parcel)
        }

        override fun newArray(size: Int): Array<Mission?> {
            return arrayOfNulls(size)
        }
    }
}
