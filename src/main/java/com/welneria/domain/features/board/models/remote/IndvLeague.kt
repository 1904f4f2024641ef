/*
 * Parcels an optional State and an optional MemberData. Each is prefixed with a 0/1 presence
 * marker, and the body is handled by that type's own CREATOR and writeToParcel.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.common.models.remote.State

data class IndvLeague(
    val state: State?,
    val data: MemberData?
):Parcelable{
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else State.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) MemberData.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // State is written first and data second, matching the constructor's read order. The
        // constructor tests the first marker with == 0 and the second with != 0, which agree for
        // the 0 and 1 written here.
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            state.writeToParcel(parcel, flags)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndvLeague> {
        override fun createFromParcel(parcel: Parcel): IndvLeague {
            return IndvLeague(parcel)
        }

        override fun newArray(size: Int): Array<IndvLeague?> {
            return arrayOfNulls(size)
        }
    }
}
