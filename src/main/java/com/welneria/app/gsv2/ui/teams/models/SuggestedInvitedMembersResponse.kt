/*
 * Carries two optional lists, suggested teammates and InvitedAndInviterMembers, and copies them
 * into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order: a presence int, then a size, then that many items for each list.
 * Suggested members go through writeParcelable and readParcelable, which also store each item's
 * class. Members are written inline and rebuilt through InvitedAndInviterMembers.CREATOR.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.teams.models.TeammateResponse

data class SuggestedInvitedMembersResponse(
    @SerializedName("suggested_members") val suggestedMembers: ArrayList<TeammateResponse>?,
    val members: ArrayList<InvitedAndInviterMembers>?
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and its items
        val suggestedMembers = this.suggestedMembers
        // A null list becomes a single 0, and an empty list becomes 1 then 0, so the reader can
        // tell null from empty. For example, two suggested members and null members give 1, 2,
        // item, item, 0.
        if (suggestedMembers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(suggestedMembers.size)
            for (member in suggestedMembers) {
                parcel.writeParcelable(member, flags)
            }
        }
        val members = this.members
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(members.size)
            for (member in members) {
                // No class name is written before each item, so the reader must call
                // InvitedAndInviterMembers.CREATOR directly.
                member.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedInvitedMembersResponse> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SuggestedInvitedMembersResponse {
                // Items are typed nullable because readParcelable returns a nullable value; the
                // cast on return is not checked at runtime, since element types are erased.
                var suggestedMembers: ArrayList<TeammateResponse?>? = null
                // A 0 flag leaves the list null and reads nothing more for it.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    suggestedMembers = ArrayList(size)
                    for (i in 0 until size) {
                        suggestedMembers.add(
                            parcel.readParcelable<TeammateResponse>(SuggestedInvitedMembersResponse::class.java.classLoader)
                        )
                    }
                }
                var members: ArrayList<InvitedAndInviterMembers>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    members = ArrayList(size)
                    for (i in 0 until size) {
                        members.add(InvitedAndInviterMembers.CREATOR.createFromParcel(parcel))
                    }
                }
                return SuggestedInvitedMembersResponse(suggestedMembers as ArrayList<TeammateResponse>?, members)
            }

            override fun newArray(size: Int): Array<SuggestedInvitedMembersResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
