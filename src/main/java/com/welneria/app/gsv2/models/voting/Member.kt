/*
 * Holds one voting member as mapped from JSON by Gson and passes it through an Android Parcel as
 * positional values. The Parcel stores no field names, so createFromParcel must read in the same
 * order that writeToParcel writes.
 */
package com.welneria.app.gsv2.models.voting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Member(
        @SerializedName("adult") val adult: Boolean,
        @SerializedName("id") val id: String,
        @SerializedName("member_group_id") val memberGroupId: Int,
        @SerializedName("voting_power") val votingPower: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (adult) 1 else 0)
        parcel.writeString(id)
        parcel.writeInt(memberGroupId)
        parcel.writeInt(votingPower)
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member {
            return Member(parcel.readInt() != 0, parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls(size)
        }
    }

}
