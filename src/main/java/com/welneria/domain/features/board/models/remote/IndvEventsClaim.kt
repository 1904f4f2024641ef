/*
 * Wraps an optional ClaimPrizes for parceling. It writes 1 and the nested object when prizes is
 * present, or a lone 0 when it is null.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable

data class IndvEventsClaim(
    val prizes: ClaimPrizes?
):Parcelable{
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ClaimPrizes.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested object writes its own markers after this one. For example, a present prizes
        // with no lottie and no list yields 1, 0, 0.
        if (prizes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prizes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndvEventsClaim> {
        override fun createFromParcel(parcel: Parcel): IndvEventsClaim {
            return IndvEventsClaim(parcel)
        }

        override fun newArray(size: Int): Array<IndvEventsClaim?> {
            return arrayOfNulls(size)
        }
    }
}
