/*
 * Combines an optional MemberTeamState and an optional Team on top of BaseResponse. Each one is
 * parcelled as an int flag, 0 for absent and 1 for present, followed by its payload only when
 * present.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.teams.models.remote.MemberTeamState

data class MemberTeamStateResponse(
    val state: MemberTeamState?,
    val team: Team?
) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its name so that createFromParcel can restore it with valueOf.
            parcel.writeString(state.name)
        }
        if (team == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Team writes its fields inline in this same parcel, so the reader must pass this
            // parcel to Team.CREATOR right after reading the flag.
            team.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberTeamStateResponse> {
            override fun createFromParcel(parcel: Parcel): MemberTeamStateResponse {
                // The flags are read in write order. A 0 for state yields null and skips the
                // string; otherwise the stored name goes through valueOf.
                return MemberTeamStateResponse(
                    if(parcel.readInt() == 0) null else MemberTeamState.valueOf(parcel.readString().orEmpty()),
                    if(parcel.readInt() != 0) Team.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<MemberTeamStateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
