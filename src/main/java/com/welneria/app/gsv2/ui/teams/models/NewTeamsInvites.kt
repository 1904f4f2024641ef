/*
 * Holds a single flag from the JSON key new_invitation on top of BaseResponse, parcelled as one
 * int.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class NewTeamsInvites(@SerializedName("new_invitation") val newTeamInvite: Boolean): BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (newTeamInvite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewTeamsInvites> {
            override fun createFromParcel(parcel: Parcel): NewTeamsInvites {
                // Any nonzero int reads as true, so the 1 written for true comes back as true and
                // 0 comes back as false.
                return NewTeamsInvites(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<NewTeamsInvites?> {
                return arrayOfNulls(size)
            }
        }
    }
}
