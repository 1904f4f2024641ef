/*
 * Pairs an optional team-invites response with an optional suggested-teams response so they can
 * pass through an Android Parcel. Each field is written as an int flag and, when present, the
 * nested object's own writeToParcel output. The Parcel constructor mirrors this order field by
 * field. Nested objects carry no type header, so a reader that falls out of step misreads every
 * later value.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.data.common.models.BaseResponse

data class UnlockStatusResponse(
    val teamsInvitesResponse: TeamInvitesResponse?,
    val suggestedTeamsResponse: SuggestedTeamsResponse?
) : BaseResponse(), Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TeamInvitesResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) SuggestedTeamsResponse.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Writing flags 1 then 0, for example, reads back as invites present and suggestions null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (teamsInvitesResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            teamsInvitesResponse.writeToParcel(parcel, flags)
        }
        if (suggestedTeamsResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            suggestedTeamsResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnlockStatusResponse> {
        override fun createFromParcel(parcel: Parcel): UnlockStatusResponse {
            return UnlockStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<UnlockStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
