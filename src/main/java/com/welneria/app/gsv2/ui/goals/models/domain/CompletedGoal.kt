/*
 * Holds a finished goal's caption, image URL and animation URL, all nullable. It is made
 * Parcelable by writing three strings in a fixed order and reading them back in the same order.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * animationUrl is a var, so it can change after construction, and equals and hashCode include it.
 */
data class CompletedGoal (
    val caption: String?,
    val imageUrl: String?,
    var animationUrl: String?
):Parcelable{
    companion object CREATOR : Parcelable.Creator<CompletedGoal> {
        override fun createFromParcel(parcel: Parcel): CompletedGoal {
            return CompletedGoal(parcel)
        }

        override fun newArray(size: Int): Array<CompletedGoal?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null strings come back as null because there is no !!. The order must stay caption, image,
     * animation.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(imageUrl)
        parcel.writeString(animationUrl)

    }

    override fun describeContents(): Int {
        return 0
    }
}
