/*
 * Holds one goal in progress so it can be passed between Android components as a Parcel. The
 * private parcel constructor reads fields in exactly the order writeToParcel writes them, with
 * progress, reward and an optional deep link nested in the same stream.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

import android.os.Parcel
import android.os.Parcelable

data class ActiveGoal (
    val id: Int,
    val indx: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val progress: GoalsProgress,
    val reward: GoalReward,
    val deepLink: DeepLink?,
    var new: Boolean,
    var enableClaimBtn: Boolean
):Parcelable{
    companion object CREATOR : Parcelable.Creator<ActiveGoal> {
        override fun createFromParcel(parcel: Parcel): ActiveGoal {
            return ActiveGoal(parcel)
        }

        override fun newArray(size: Int): Array<ActiveGoal?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any change to this read order shifts every later field. The two !! reads throw if title or
     * subtitle arrive null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        GoalsProgress.createFromParcel(parcel),
        GoalReward.createFromParcel(parcel),
        parcel.readInt().let { if (it == 0) null else DeepLink.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(indx)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        progress.writeToParcel(parcel, flags)
        reward.writeToParcel(parcel, flags)
        // A 1 or 0 marker comes before the optional link. For a null link only 0 is written, and
        // the reader returns null without reading a DeepLink.
        deepLink?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (new) 1 else 0)
        parcel.writeInt(if (enableClaimBtn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
