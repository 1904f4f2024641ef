/*
 * Wraps an optional list of team invitations as a BaseResponse and moves it through a Parcel,
 * writing and reading only the invites list.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.welneria.data.common.models.BaseResponse

data class TeamInvitesResponse(
    val invites: List<TeamInv>?
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<TeamInv>(size).apply { repeat(size) { add(TeamInv.CREATOR.createFromParcel(parcel)) } }
        }) {
    }

    /**
     * A null list writes 0; otherwise this writes 1, the size and each invite inline. Example:
     * three invites write 1, 3 and three TeamInv records, which the constructor reads back in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (invites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(invites.size)
            for (invite in invites) {
                invite.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamInvitesResponse> {
        override fun createFromParcel(parcel: Parcel): TeamInvitesResponse {
            return TeamInvitesResponse(parcel)
        }

        override fun newArray(size: Int): Array<TeamInvitesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
