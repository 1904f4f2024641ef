/*
 * Describes a goal's reward as an optional image URL, an integer amount and required text. It is
 * parcelled as string, int, string.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

import android.os.Parcel
import android.os.Parcelable

data class GoalReward(
    val imageUrl: String?,
    val amount: Int,
    val text: String
) : Parcelable{
    /**
     * ActiveGoal calls createFromParcel directly to read a nested reward from its own parcel.
     */
    companion object CREATOR : Parcelable.Creator<GoalReward> {
        override fun createFromParcel(parcel: Parcel): GoalReward {
            return GoalReward(parcel)
        }

        override fun newArray(size: Int): Array<GoalReward?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The text read uses !!, so a parcel that holds null at that position throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(amount)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }
}
