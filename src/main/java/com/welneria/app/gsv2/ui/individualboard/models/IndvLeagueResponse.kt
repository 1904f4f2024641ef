/*
 * Holds a league board response's state and member data and carries them across a Parcel. Each
 * field is written in order as an int flag, 1 if present and 0 if null, followed by the field's
 * own parcel contents. The Parcel constructor reads them back in that same order.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.app.gsv2.ui.common.models.State
import com.welneria.data.common.models.BaseResponse

data class IndvLeagueResponse(
    val state: State?,
    val data: MemberData?
) : BaseResponse(), Parcelable {
    /**
     * Reads flags and nested objects in exactly the order writeToParcel wrote them; a mismatch
     * would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) State.CREATOR.createFromParcel(parcel) as State else null,
        if (parcel.readInt() != 0) MemberData.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (state != null) {
            parcel.writeInt(1)
            state.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<IndvLeagueResponse> {
        override fun createFromParcel(parcel: Parcel): IndvLeagueResponse {
            return IndvLeagueResponse(parcel)
        }

        override fun newArray(size: Int): Array<IndvLeagueResponse?> {
            return arrayOfNulls(size)
        }
    }
}
