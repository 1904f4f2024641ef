/*
 * Lists the challenge kinds and makes each constant Parcelable by writing its name string.
 */
package com.welneria.domain.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

enum class ChallengeType : Parcelable {
    Practice, Speed, Exhibition, Default, Battle;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ChallengeType> {
        /**
         * A null name fails at !!, and an unknown name makes valueOf throw.
         */
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ChallengeType?>(size)
    }
}
