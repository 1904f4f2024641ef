/*
 * Holds points earned toward a target, whether the reward can be claimed, its type and an entity
 * id, and parcels them field by field. A nullable int is written as a 1/0 flag, followed by the
 * value only when it is present. The boolean is written as 1 or 0. createFromParcel reads
 * everything back in the same sequence.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RewardProgress(
        @SerializedName("points") val earnedPoints: Int?,
        @SerializedName("target_points") val requiredPoints: Int?,
        @SerializedName("can_claim") var claim: Boolean,
        @SerializedName("type") val rewardType: String?,
        @SerializedName("entity_id") val entityId: Int
) : Parcelable {

    /**
     * Example: earned 40, target null and claim true write the ints 1, 40, 0, 1, then the type
     * string (which may be null) and the entity id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (earnedPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(earnedPoints)
        }
        if (requiredPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requiredPoints)
        }
        parcel.writeInt(if (claim) 1 else 0)
        parcel.writeString(rewardType)
        parcel.writeInt(entityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardProgress> {
        override fun createFromParcel(parcel: Parcel): RewardProgress {
            return RewardProgress(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<RewardProgress?> {
            return arrayOfNulls(size)
        }
    }

}
