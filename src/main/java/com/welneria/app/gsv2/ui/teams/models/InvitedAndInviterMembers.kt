/*
 * Pairs the invited and the inviting teammate, read from the JSON keys invited_member and
 * inviting_member, and lets the pair travel in a Parcel. The Parcel constructor reads both
 * teammates back in the order writeToParcel writes them, invited first. Swapping either order
 * would exchange the two roles.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.data.features.teams.models.TeammateResponse

data class InvitedAndInviterMembers(
    @SerializedName("invited_member")
    val invited: TeammateResponse,
    @SerializedName("inviting_member")
    val inviter: TeammateResponse
) : Parcelable {
    /**
     * Each !! throws if that teammate comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(InvitedAndInviterMembers::class.java.classLoader)!!,
        parcel.readParcelable(InvitedAndInviterMembers::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(invited, flags)
        parcel.writeParcelable(inviter, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvitedAndInviterMembers> {
        override fun createFromParcel(parcel: Parcel): InvitedAndInviterMembers {
            return InvitedAndInviterMembers(parcel)
        }

        override fun newArray(size: Int): Array<InvitedAndInviterMembers?> {
            return arrayOfNulls(size)
        }
    }
}
