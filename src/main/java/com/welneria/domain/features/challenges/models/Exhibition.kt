/*
 * Pairs a joined flag with an exhibition state and parcels them in that order. The state is
 * delegated to its enum's own name-based encoding.
 */
package com.welneria.domain.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

data class Exhibition(
    val joined: Boolean,
    val state: ExhibitionState
) : Parcelable {
    /**
     * The state is read through ExhibitionState's CREATOR because it was written inline without a
     * null flag. A missing state therefore cannot be represented.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        ExhibitionState.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (joined) 1 else 0)
        state.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Exhibition> {
        override fun createFromParcel(parcel: Parcel): Exhibition {
            return Exhibition(parcel)
        }

        override fun newArray(size: Int): Array<Exhibition?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns true only for APPLY_NOW and EXHIBIT. REGISTERED and EXHIBITING give false.
     */
    fun canApply() = state == ExhibitionState.APPLY_NOW || state == ExhibitionState.EXHIBIT
}
