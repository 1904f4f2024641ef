/*
 * Holds one team invitation: when it was sent, who was invited, who invited them, and the team,
 * all of them optional. It moves the invitation through a Parcel, and the Parcel constructor reads
 * the four fields in the order writeToParcel writes them.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.features.teams.models.TeammateResponse

data class TeamInv(
    @SerializedName("invitation_date")
    val invDate: Long?,
    @SerializedName("invited_member")
    val invitedMember: TeammateResponse?,
    @SerializedName("inviting_member")
    val inviterMember: TeammateResponse?,
    val team: Team?
) : Parcelable {
    /**
     * invDate and team carry a 0/1 presence marker. The two members rely on readParcelable
     * returning null for a null entry.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readParcelable(TeamInv::class.java.classLoader),
        parcel.readParcelable(TeamInv::class.java.classLoader),
        if (parcel.readInt() == 0) null else Team.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (invDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(invDate)
        }
        // writeParcelable records either null or the member's class name and data, so the members
        // need no separate marker.
        parcel.writeParcelable(invitedMember, flags)
        parcel.writeParcelable(inviterMember, flags)
        if (team == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            team.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamInv> {
        override fun createFromParcel(parcel: Parcel): TeamInv {
            return TeamInv(parcel)
        }

        override fun newArray(size: Int): Array<TeamInv?> {
            return arrayOfNulls(size)
        }
    }
}
