/*
 * Pairs a member's reward progress with chest details inside a BaseResponse and makes the pair
 * Parcelable. Each nullable part is preceded by a 1/0 presence flag, progress first and chest
 * second. CREATOR reads the flags and bodies in that same order. Chest is rebuilt through
 * parcelize's parcelableCreator lookup, not through a CREATOR named directly.
 */
package com.welneria.app.gsv2.ui.teams.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class Reward(
        @SerializedName("member_chest") val rewardProgress: RewardProgress?,
        @SerializedName("chest_attributes") val chest: Chest?
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rewardProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rewardProgress.writeToParcel(parcel, flags)
        }
        if (chest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chest.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            // Both arguments give null for a zero flag, even though the second test is written in
            // the reverse form.
            return Reward(
                    if (parcel.readInt() == 0) null else RewardProgress.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcelableCreator<Chest>().createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }

}
