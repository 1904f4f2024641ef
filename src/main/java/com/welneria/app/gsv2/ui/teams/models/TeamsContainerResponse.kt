/*
 * Carries an optional teams response and an optional teams config together through an Android
 * Parcel. writeToParcel writes each field in declaration order as an int flag, followed by that
 * object's own fields when present. The Parcel constructor reads them back in the same order, so
 * the two must change together.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.data.common.models.BaseResponse

data class TeamsContainerResponse(
    val teamsResponse: TeamsResponse?,
    val teamsConfig: TeamsConfig?
) : BaseResponse(), Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TeamsResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) TeamsConfig.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (teamsResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields follow the flag directly, with no class header, so the reader has
            // to call TeamsResponse.CREATOR itself rather than use readParcelable.
            teamsResponse.writeToParcel(parcel, flags)
        }
        if (teamsConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            teamsConfig.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamsContainerResponse> {
        override fun createFromParcel(parcel: Parcel): TeamsContainerResponse {
            return TeamsContainerResponse(parcel)
        }

        override fun newArray(size: Int): Array<TeamsContainerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
