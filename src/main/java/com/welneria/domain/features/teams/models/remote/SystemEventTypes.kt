/*
 * Maps string codes for system event types to enum constants and allows a constant to be parceled.
 * A constant is written as its name, not its value, and Creator restores it with valueOf, so the
 * two must stay in step.
 */
package com.welneria.domain.features.teams.models.remote

import android.os.Parcel
import android.os.Parcelable

enum class SystemEventTypes (
    open val value: String
    ): Parcelable {
    DEEP_LINK("deep_link"),
    TEAMS("teams"),
    CHALLENGE("challenge"),
    FEATURE_MESSAGE ("feature_message");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant's name rather than value, which is why createFromParcel can use
        // valueOf.
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<SystemEventTypes> {
        override fun createFromParcel(parcel: Parcel): SystemEventTypes {
            return SystemEventTypes.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SystemEventTypes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SystemEventTypes> = Creator()

        /**
         * Looks up by value, so "deep_link" gives DEEP_LINK, whereas valueOf would need
         * "DEEP_LINK". An unknown code gives null.
         */
        fun byValue(value: String): SystemEventTypes? {
            for (state in SystemEventTypes.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}
